/*
 * Binds the popup_keyboard_tool layout, whose root is itself the RecyclerView. getRoot and
 * recyclerView therefore return the same view, and bind needs no ID lookup.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class PopupKeyboardToolBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupKeyboardToolBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKeyboardToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKeyboardToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_keyboard_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKeyboardToolBinding bind(@NonNull View rootView) {
    // Throws NullPointerException naming rootView even though the parameter is marked @NonNull,
    // since that annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new PopupKeyboardToolBinding((RecyclerView) rootView, recyclerView);
  }
}

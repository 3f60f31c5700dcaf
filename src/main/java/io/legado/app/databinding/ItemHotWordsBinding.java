/*
 * Binds the item_hot_words layout: a FrameLayout root wrapping one TextView with id text_view.
 * inflate builds it unattached and optionally adds it to the parent. bind returns the binding or
 * throws NullPointerException naming text_view.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ItemHotWordsBinding implements ViewBinding {
  /**
   * The root type here is FrameLayout, unlike the LinearLayout roots of the other bindings here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  private ItemHotWordsBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller adds the view wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotWordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      // Searches the root's descendants only.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemHotWordsBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the title_content_my layout, whose root is itself a TextView, so bind does no child
 * lookups: it only checks for null and casts. Both inflate overloads end in bind, and getRoot
 * returns that same TextView.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class TitleContentMyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TitleContentMyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleContentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleContentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_content_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleContentMyBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException named after the
    // parameter before the cast runs, even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TitleContentMyBinding((TextView) rootView);
  }
}

/*
 * Binds the load-more footer's progress bar and text view for a layout that is inflated straight
 * into a container the caller supplies. Unlike the item bindings, the root it keeps is that
 * container. getRoot therefore returns the view passed to inflate or bind, not a view created by
 * the layout.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar rotateLoading;

  @NonNull
  public final TextView tvText;

  private ViewLoadMoreBinding(@NonNull View rootView, @NonNull ProgressBar rotateLoading, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rotateLoading = rotateLoading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent from a Java caller fails here with the message parent, before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflated views are attached to parent, so bind is then
    // given parent itself.
    inflater.inflate(R.layout.view_load_more, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rotate_loading;
      ProgressBar rotateLoading = ViewBindings.findChildViewById(rootView, id);
      if (rotateLoading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // No cast is made, so any View can serve as the root, such as a FrameLayout that inflates
      // this layout into itself.
      return new ViewLoadMoreBinding(rootView, rotateLoading, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

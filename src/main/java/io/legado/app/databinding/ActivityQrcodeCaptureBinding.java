/*
 * Binds the activity_qrcode_capture layout, a LinearLayout root with a content frame and a title
 * bar. inflate inflates without attaching, adds the view to the parent on request and passes it to
 * bind, which requires both children.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.widget.TitleBar;

public final class ActivityQrcodeCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TitleBar titleBar;

  private ActivityQrcodeCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent fails at addView. When it is false, the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_qrcode_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first missing one breaks out with its ID in id, and the
    // exception below names it; for example, a layout without fl_content names that ID.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be one.
      return new ActivityQrcodeCaptureBinding((LinearLayout) rootView, flContent, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

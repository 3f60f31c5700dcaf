/*
 * Binds the activity_about layout: a LinearLayout root holding a fragment frame, an about section,
 * a title bar and an app summary text. inflate builds the view tree and hands it to bind. bind
 * looks up each child by ID and returns a binding only when all four are found.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.widget.TitleBar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppSummary;

  /**
   * Private, so an instance exists only after bind has found every child view.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFragment,
      @NonNull LinearLayout llAbout, @NonNull TitleBar titleBar, @NonNull TextView tvAppSummary) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.llAbout = llAbout;
    this.titleBar = titleBar;
    this.tvAppSummary = tvAppSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters. It is added
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still naming the missing view, and the code
    // after the block turns it into a resource name for the exception.
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_summary;
      TextView tvAppSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSummary == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, flFragment, llAbout, titleBar,
          tvAppSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the LinearLayout root, two RecyclerViews and a TitleBar of the
 * activity_rank layout. Both inflate overloads end in bind. bind finds rv_left, rv_right and
 * title_bar by id in that order, and either returns the binding or throws naming the first one
 * missing.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.widget.TitleBar;

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRankBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLeft,
      @NonNull RecyclerView rvRight, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout's own root. The addView below attaches it when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Each failed lookup breaks with id holding the missing view. For example, with rv_right
    // absent, rv_left is found, the block exits and the message names rv_right, leaving title_bar
    // unchecked.
    missingId: {
      id = R.id.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_right;
      RecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires a LinearLayout root.
      return new ActivityRankBinding((LinearLayout) rootView, rvLeft, rvRight, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

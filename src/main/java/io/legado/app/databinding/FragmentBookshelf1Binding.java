/*
 * Binds the fragment_bookshelf1 layout: a ConstraintLayout root with a swipe-refresh container, a
 * RecyclerViewAtPager2 list, a title bar and an empty-list message. inflate inflates unattached
 * and adds the view to the parent on request. bind then requires all four children and throws if
 * one is absent.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.widget.TitleBar;
import io.legado.app.ui.widget.recycler.RecyclerViewAtPager2;

public final class FragmentBookshelf1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerViewAtPager2 rvBookshelf;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEmptyMsg;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private FragmentBookshelf1Binding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerViewAtPager2 rvBookshelf,
      @NonNull TitleBar titleBar, @NonNull TextView tvEmptyMsg) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvBookshelf = rvBookshelf;
    this.titleBar = titleBar;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelf1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelf1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout's own root, which bind needs. The
    // parent, if given, only supplies layout parameters until addView.
    View root = inflater.inflate(R.layout.fragment_bookshelf1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelf1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups go refresh_layout, rv_bookshelf, title_bar, then tv_empty_msg. The first that is not
    // found breaks out with id set to it, so only that one is named in the exception.
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_bookshelf;
      RecyclerViewAtPager2 rvBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (rvBookshelf == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentBookshelf1Binding((ConstraintLayout) rootView, refreshLayout, rvBookshelf,
          titleBar, tvEmptyMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

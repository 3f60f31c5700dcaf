/*
 * Holds typed references to the ConstraintLayout root and fourteen child views of the
 * activity_book_search layout, five of them RecyclerViews. The inflate overloads create the tree
 * and hand it to bind. bind looks each view up by id in a fixed order and either builds the
 * binding or throws an exception naming the first id not found. All references are final and set
 * once in the private constructor, so a binding always reflects the tree it was bound to.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.legado.app.R;
import io.legado.app.ui.widget.TitleBar;
import io.legado.app.ui.widget.anima.RefreshProgressBar;
import io.legado.app.ui.widget.dynamiclayout.DynamicFrameLayout;

public final class ActivityBookSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DynamicFrameLayout contentView;

  @NonNull
  public final FloatingActionButton fbStop;

  @NonNull
  public final ImageView ivHistoryClear;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshProgressBar refreshProgressBar;

  @NonNull
  public final RecyclerView rvAutoComplete;

  @NonNull
  public final RecyclerView rvBookshelfSearch;

  @NonNull
  public final RecyclerView rvHistoryKey;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBookShow;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHot;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityBookSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicFrameLayout contentView, @NonNull FloatingActionButton fbStop,
      @NonNull ImageView ivHistoryClear, @NonNull LinearLayout llHistory,
      @NonNull RecyclerView recyclerView, @NonNull RefreshProgressBar refreshProgressBar,
      @NonNull RecyclerView rvAutoComplete, @NonNull RecyclerView rvBookshelfSearch,
      @NonNull RecyclerView rvHistoryKey, @NonNull RecyclerView rvHot, @NonNull TitleBar titleBar,
      @NonNull TextView tvBookShow, @NonNull TextView tvHistory, @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.fbStop = fbStop;
    this.ivHistoryClear = ivHistoryClear;
    this.llHistory = llHistory;
    this.recyclerView = recyclerView;
    this.refreshProgressBar = refreshProgressBar;
    this.rvAutoComplete = rvAutoComplete;
    this.rvBookshelfSearch = rvBookshelfSearch;
    this.rvHistoryKey = rvHistoryKey;
    this.rvHot = rvHot;
    this.titleBar = titleBar;
    this.tvBookShow = tvBookShow;
    this.tvHistory = tvHistory;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are ignored and nothing attaches
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching happens below, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_book_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Any missing view leaves the block through break with id naming that view. If every lookup
    // succeeds, the return inside the block is reached and the code after it never runs.
    missingId: {
      id = R.id.content_view;
      // findChildViewById searches below the root. Its generic result takes the declared type of
      // the variable, so a view of another class under this id fails with ClassCastException.
      DynamicFrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fb_stop;
      FloatingActionButton fbStop = ViewBindings.findChildViewById(rootView, id);
      if (fbStop == null) {
        break missingId;
      }

      id = R.id.iv_history_clear;
      ImageView ivHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryClear == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_progress_bar;
      RefreshProgressBar refreshProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgressBar == null) {
        break missingId;
      }

      id = R.id.rv_auto_complete;
      RecyclerView rvAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoComplete == null) {
        break missingId;
      }

      id = R.id.rv_bookshelf_search;
      RecyclerView rvBookshelfSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvBookshelfSearch == null) {
        break missingId;
      }

      id = R.id.rv_history_key;
      RecyclerView rvHistoryKey = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryKey == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_book_show;
      TextView tvBookShow = ViewBindings.findChildViewById(rootView, id);
      if (tvBookShow == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout.
      return new ActivityBookSearchBinding((ConstraintLayout) rootView, contentView, fbStop,
          ivHistoryClear, llHistory, recyclerView, refreshProgressBar, rvAutoComplete,
          rvBookshelfSearch, rvHistoryKey, rvHot, titleBar, tvBookShow, tvHistory, tvHot);
    }
    // Reached only from a break. The resource name, in the form package:id/tv_hot, makes the
    // message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract: bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

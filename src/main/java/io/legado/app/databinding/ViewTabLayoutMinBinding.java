/*
 * Gives typed access to a view_tab_layout_min layout: a LinearLayout root holding an iv_search
 * ImageView and an MTabLayout with id tab_layout. Both inflate overloads hand the new view to
 * bind, which looks up each child in turn and builds the binding only when both exist.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.widget.MTabLayout;

public final class ViewTabLayoutMinBinding implements ViewBinding {
    public final ImageView ivSearch;
    private final LinearLayout rootView;
    public final MTabLayout tabLayout;

    private ViewTabLayoutMinBinding(LinearLayout rootView, ImageView ivSearch, MTabLayout tabLayout) {
        this.rootView = rootView;
        this.ivSearch = ivSearch;
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewTabLayoutMinBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewTabLayoutMinBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here. addView below attaches the view, so
        // viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.view_tab_layout_min, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewTabLayoutMinBinding bind(View view) {
        // id is reassigned before each lookup, so if a child is missing the exception names the
        // first one not found. For example, it names tab_layout when iv_search exists.
        int id = R.id.iv_search;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tab_layout;
            MTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                return new ViewTabLayoutMinBinding((LinearLayout) view, imageView, tabLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

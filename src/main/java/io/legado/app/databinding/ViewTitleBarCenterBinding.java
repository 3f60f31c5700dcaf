/*
 * Binds a view_title_bar_center layout whose root is an AppCompat Toolbar holding a tv_title
 * TextView. The Toolbar is returned by getRoot and is also exposed as toolbar. Both inflate
 * overloads end in bind, which requires the title child.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ViewTitleBarCenterBinding implements ViewBinding {
    private final Toolbar rootView;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    private ViewTitleBarCenterBinding(Toolbar rootView, Toolbar toolbar, TextView tvTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public Toolbar getRoot() {
        return this.rootView;
    }

    public static ViewTitleBarCenterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewTitleBarCenterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated detached, so viewGroup only provides layout params. With
        // attachToParent true, viewGroup must be non-null for the addView below.
        View view = layoutInflater.inflate(R.layout.view_title_bar_center, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewTitleBarCenterBinding bind(View view) {
        // The cast runs before the child lookup, so a root that is not a Toolbar fails with
        // ClassCastException rather than the missing-view error.
        Toolbar toolbar = (Toolbar) view;
        int id = R.id.tv_title;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new ViewTitleBarCenterBinding(toolbar, toolbar, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

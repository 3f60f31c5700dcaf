/*
 * Has the same shape as the centered title bar binding but uses view_title_bar_center_dark: a
 * Toolbar root, exposed both as the root and as toolbar, plus its tv_title TextView. Inflation
 * goes through bind, which casts the root and insists the title child exists.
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

public final class ViewTitleBarCenterDarkBinding implements ViewBinding {
    private final Toolbar rootView;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    private ViewTitleBarCenterDarkBinding(Toolbar rootView, Toolbar toolbar, TextView tvTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public Toolbar getRoot() {
        return this.rootView;
    }

    public static ViewTitleBarCenterDarkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewTitleBarCenterDarkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is deferred to addView below, so layout params still come from viewGroup. That
        // step needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.view_title_bar_center_dark, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewTitleBarCenterDarkBinding bind(View view) {
        Toolbar toolbar = (Toolbar) view;
        int id = R.id.tv_title;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new ViewTitleBarCenterDarkBinding(toolbar, toolbar, textView);
        }
        // getResourceName turns the missing id into its full resource name for the message, so the
        // error says which child the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Binds a LinearLayout root inflated from view_search_fake to typed fields, so callers reach the
 * root and its search_et TextView without repeated lookups. Both inflate overloads end in bind,
 * which checks for the required child and fails fast if the layout lacks it.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ViewSearchFakeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView searchEt;
    /**
     * This is the same object as the root: bind passes the cast root view as both rootView and
     * vgSearch.
     */
    public final LinearLayout vgSearch;

    private ViewSearchFakeBinding(LinearLayout rootView, TextView searchEt, LinearLayout vgSearch) {
        this.rootView = rootView;
        this.searchEt = searchEt;
        this.vgSearch = vgSearch;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewSearchFakeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewSearchFakeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false still lets viewGroup supply layout params. The view
        // is added by hand below, so viewGroup must be non-null whenever attachToParent is true.
        View view = layoutInflater.inflate(R.layout.view_search_fake, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewSearchFakeBinding bind(View view) {
        int id = R.id.search_et;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            return new ViewSearchFakeBinding(linearLayout, textView, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

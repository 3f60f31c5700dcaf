/*
 * Wraps a view_search_new layout whose root is itself a SearchView, exposing it both as the
 * binding root and as searchView. The inflate overloads funnel into bind, which only checks for
 * null and casts.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.SearchView;

import java.util.Objects;

public final class ViewSearchNewBinding implements ViewBinding {
    private final SearchView rootView;
    public final SearchView searchView;

    private ViewSearchNewBinding(SearchView rootView, SearchView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public SearchView getRoot() {
        return this.rootView;
    }

    public static ViewSearchNewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewSearchNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens below, which needs a
        // non-null viewGroup when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.view_search_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewSearchNewBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // The cast throws ClassCastException if the given view is not a SearchView.
        SearchView searchView = (SearchView) view;
        return new ViewSearchNewBinding(searchView, searchView);
    }
}

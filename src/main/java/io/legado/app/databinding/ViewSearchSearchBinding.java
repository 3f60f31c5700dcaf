/*
 * Holds the SearchView that forms the whole view_search_search layout, returned by getRoot and
 * also kept in the public searchView field. Every inflation path ends in bind, which rejects null
 * and casts the root.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.SearchView;

import java.util.Objects;

public final class ViewSearchSearchBinding implements ViewBinding {
    private final SearchView rootView;
    public final SearchView searchView;

    private ViewSearchSearchBinding(SearchView rootView, SearchView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public SearchView getRoot() {
        return this.rootView;
    }

    public static ViewSearchSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewSearchSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here lets viewGroup shape the layout params without attaching the view.
        // The addView below does the attaching, so a null viewGroup with attachToParent true would
        // fail there.
        View view = layoutInflater.inflate(R.layout.view_search_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewSearchSearchBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        SearchView searchView = (SearchView) view;
        return new ViewSearchSearchBinding(searchView, searchView);
    }
}

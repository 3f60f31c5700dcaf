/*
 * Book search screen with three panels: hot words in a two-column grid, auto-complete suggestions,
 * and results with a load-more footer. Each panel is fed by its own LiveData from SearchViewModel.
 * Taps in any adapter come back through the callbacks and all end in search, which fills the
 * search box, starts the spinner, shows the results and asks the view model. The query listener
 * switches between the hot words and the suggestions as the user types.
 */
package io.legado.app.ui.book.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import io.legado.app.R
import io.legado.app.base.VMBaseActivity
import io.legado.app.data.entities.Book
import io.legado.app.databinding.ActivityBookSearchBinding
import io.legado.app.databinding.ViewLoadMoreBinding
import io.legado.app.ui.classify.ClassifyListAdapter
import io.legado.app.ui.widget.SearchView
import io.legado.app.ui.widget.recycler.LoadMoreView

/**
 * Searches the book room by name or author. An empty query shows the hot words, typing shows
 * suggestions, and a search shows the matching books.
 */
class SearchActivity : VMBaseActivity<ActivityBookSearchBinding, SearchViewModel>(),
    ClassifyListAdapter.CallBack, HotAdapter.CallBack, AutoCompleteAdapter.CallBack {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context; a null or
         * empty key opens on the hot words.
         */
        fun start(context: Context, key: String?) {
            context.startActivity(Intent(context, SearchActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("key", key)
            })
        }
    }

    override val binding by lazy { ActivityBookSearchBinding.inflate(layoutInflater) }
    override val viewModel by viewModels<SearchViewModel>()
    /**
     * The search view sits in content the title bar inflated into its toolbar, so it is found by
     * ID rather than through the binding.
     */
    private val searchView by lazy { binding.titleBar.findViewById<SearchView>(R.id.search_view) }
    private val adapter by lazy { ClassifyListAdapter(this, this) }
    private val hotAdapter by lazy { HotAdapter(this, this) }
    private val autoCompleteAdapter by lazy { AutoCompleteAdapter(this, this) }
    private val loadMoreView by lazy { LoadMoreView(this) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.rvHot.layoutManager = GridLayoutManager(this, 2)
        binding.rvHot.adapter = hotAdapter
        binding.rvAutoComplete.layoutManager = LinearLayoutManager(this)
        binding.rvAutoComplete.adapter = autoCompleteAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The footer binding wraps loadMoreView, the same instance whose state the results
        // observer changes below.
        adapter.addFooterView { ViewLoadMoreBinding.bind(loadMoreView) }
        viewModel.hotWords.observe(this) { hotAdapter.setItems(it) }
        viewModel.autoComplete.observe(this) { autoCompleteAdapter.setItems(it) }
        viewModel.searchBooks.observe(this) {
            adapter.setItems(it)
            // search posts its whole result at once, so the footer goes straight to its end state.
            // An empty list shows the empty message; otherwise the default no-more text shows.
            if (it.isEmpty()) loadMoreView.noMore(getString(R.string.empty)) else loadMoreView.noMore()
        }
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null submission becomes an empty key, which only resets the box.
                search(query.orEmpty())
                return true
            }

            // Each change with text opens the suggestions and requests new ones; clearing the box
            // returns to the hot words. Returning false leaves the default handling to the
            // SearchView.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText.isNullOrEmpty()) {
                    show(null)
                } else {
                    show(binding.rvAutoComplete)
                    viewModel.loadAutoComplete(newText)
                }
                return false
            }
        })
        viewModel.loadHotWords()
        val key = intent.getStringExtra("key")
        // A key passed to start runs a search at once instead of opening on the hot words.
        if (key.isNullOrEmpty()) show(null) else search(key)
    }

    /**
     * Shows the results or the suggestions over the hot words; null shows the hot words alone.
     */
    private fun show(view: View?) {
        // Both checks compare by identity, so null or any other view hides both panels.
        binding.contentView.visibility = if (view === binding.contentView) View.VISIBLE else View.GONE
        binding.rvAutoComplete.visibility = if (view === binding.rvAutoComplete) View.VISIBLE else View.GONE
    }

    private fun search(key: String) {
        // false keeps setQuery from submitting, so search does not call itself. Changed text still
        // reaches onQueryTextChange, and the show call below then hides the suggestions it opened.
        searchView.setQuery(key, false)
        searchView.clearFocus()
        // An empty key makes no request and leaves the panels as they are.
        if (key.isEmpty()) return
        // The spinner runs until searchBooks posts and the observer calls noMore.
        loadMoreView.startLoad()
        show(binding.contentView)
        viewModel.search(key)
    }

    /**
     * Tapping a book in the results searches again by its name instead of opening it.
     */
    override fun searchBook(book: Book) {
        search(book.name)
    }

    override fun searchHot(key: String) {
        search(key)
    }

    /**
     * Suggestions, like hot words, run a full search of the tapped text.
     */
    override fun searchAutoComplete(key: String) {
        search(key)
    }
}

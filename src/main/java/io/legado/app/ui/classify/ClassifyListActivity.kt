/*
 * Shows one category's books as a paged list and opens a search when a book is tapped. The
 * category and a sex flag come from the intent and start the view model, and updateList appends
 * each page the view model posts to bookList. The isLoading flag lets only one page request run at
 * a time: it is cleared when a page arrives and set before each new request from scrolling or the
 * footer.
 */
package io.legado.app.ui.classify

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.base.VMBaseActivity
import io.legado.app.data.entities.Book
import io.legado.app.databinding.ActivityClassifyListBinding
import io.legado.app.databinding.ViewLoadMoreBinding
import io.legado.app.ui.book.search.SearchActivity
import io.legado.app.ui.widget.recycler.LoadMoreView

class ClassifyListActivity : VMBaseActivity<ActivityClassifyListBinding, ClassifyListViewModel>(),
    ClassifyListAdapter.CallBack {

    override val binding by lazy {
        ActivityClassifyListBinding.inflate(layoutInflater)
    }
    override val viewModel by viewModels<ClassifyListViewModel>()
    private val loadMoreView by lazy { LoadMoreView(this) }
    private val adapter by lazy { ClassifyListAdapter(this, this) }
 /**
  * Starts true because initData already requests the first page; it stays true until updateList
  * receives that page.
  */
 private var isLoading = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        var kind = intent.getStringExtra("kind")
var sex = intent.getIntExtra("sex",1)
        binding.titleBar.transparent()
        binding.titleBar.setTitle(kind)
        (binding.titleBar.toolbar.navigationIcon?.setTint(resources.getColor(R.color.primary_text_new)))
        viewModel.bookList.observe(this) { updateList(it) }
        initRv()

        // A sex extra of 1 selects the first string and any other value, including the default,
        // selects the second; the kind extra must be present or the non-null assertion throws.
        viewModel.initData( if (sex==1) "男生" else "女生",kind!!,)
        isLoading=true
    }

    private fun initRv() {
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(GradientDrawable().apply {
                // The drawable's height of dp_24 sets the gap the divider leaves between rows.
                setSize(100,resources.getDimensionPixelSize(R.dimen.dp_24))
            })
        })
        binding.rv.adapter = adapter
        adapter.addFooterView {
            ViewLoadMoreBinding.bind(loadMoreView)
        }
        loadMoreView.startLoad()
        loadMoreView.setOnClickListener {
            // A footer tap does nothing while a page is loading; otherwise hasMore() is called
            // first, because scrollToBottom requests a page only when loadMoreView.hasMore is set.
            if(!isLoading){
                loadMoreView.hasMore()
                scrollToBottom()
                isLoading = true
            }
        }

        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // canScrollVertically(1) turns false once the list cannot scroll further down,
                // which means the footer row has been reached.
                if (!recyclerView.canScrollVertically(1)) {
                    scrollToBottom()
                }
            }
        })
    }
    private fun updateList(books: List<Book>) {
        isLoading = false
        // Paging ends only on an empty page: the footer shows the empty text if no rows exist yet,
        // or the plain no-more state otherwise, so a short page still allows one more request.
        if (books.isEmpty() && adapter.isEmpty()) {
            loadMoreView.noMore(getString(R.string.empty))
        } else if (books.isEmpty()) {
            loadMoreView.noMore()
        } else {
            adapter.addItems(books)
        }
    }
    private fun scrollToBottom() {
        if (loadMoreView.hasMore && !isLoading) {
            //执行加载操作
            isLoading = true
            viewModel.loadMore()
        }
    }

    override fun searchBook(book: Book) {
        SearchActivity.start(this,book.name)
    }
}

/*
 * Shows a rounded card with a bold title and a fixed-height list of books that pages in more
 * results as the user scrolls. The first page comes straight from the third ranking entry held by
 * XGBookRoomUtil; later pages are queried on the IO dispatcher from `anchor` onward and posted to
 * `bookList`. The activity-bound observer then hands them to `updateList`, which appends them or
 * marks the footer as finished. `isLoading` and `anchor` are the state that keeps a new request
 * from starting while one is still running.
 */
package io.legado.app.ui.main.index

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.data.entities.Book
import io.legado.app.databinding.ViewLoadMoreBinding
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.lib.theme.Selector
import io.legado.app.ui.book.search.SearchActivity
import io.legado.app.ui.widget.image.CoverImageView
import io.legado.app.ui.widget.recycler.LoadMoreView
import io.legado.app.utils.getActivity
import io.legado.app.utils.XGBookRoomUtil
import kotlinx.coroutines.Dispatchers

class IndexThirdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IndexThirdBookAdapter.CallBack {
    /**
     * Passes this view as the adapter's callback, so taps on a book reach `searchBook`.
     */
    private val adapter: IndexThirdBookAdapter by lazy {
        IndexThirdBookAdapter(
            context,
            this
        )
    }
    private val loadMoreView: LoadMoreView by lazy {
        LoadMoreView(context)
    }
    private val rv = RecyclerView(context)

    /**
     * Starts true so no page is requested until the first `updateList` call clears it.
     */
    private var isLoading = true

    private val bookList: MutableLiveData<List<Book>> = MutableLiveData()
    /**
     * Serves as both the page size for each query and the number of rows the list height is sized
     * for.
     */
    private val pageCount = 10

    /**
     * Only entry 0 is used: `first` is the rank key for paging queries and `second` is the first
     * page of books. It must not be empty, or `init` throws.
     */
    private val allData = XGBookRoomUtil.getInstance().mainRankInfo[2]
    private var anchor = 0 /*已加载的数量，即下一页的起始位置*/

    init {
        orientation = VERTICAL
        // The pressed colour equals the default one, so touching the card gives no visual
        // feedback.
        background = Selector.shapeBuild()
            .setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_12))
            .setDefaultBgColor(resources.getColor(R.color.page_bg_white))
            .setPressedBgColor(resources.getColor(R.color.page_bg_white))
            .create()
        val contentMargin = resources.getDimensionPixelSize(R.dimen.dp_16)
        setPadding(
            contentMargin,
            resources.getDimensionPixelSize(R.dimen.dp_18),
            contentMargin,
            resources.getDimensionPixelSize(R.dimen.dp_24)
        )

        TextView(context).apply {
            text = "猜你喜欢"
            setTypeface(null, Typeface.BOLD)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp_20).toFloat()
            )
            setTextColor(resources.getColor(R.color.primary_text_new))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_24)
                }
        }.let {
            addView(it)
        }

        initRv()
        // Shows the preloaded page directly and moves the offset past it, so the first query
        // continues where that page ends.
        updateList(allData[0].second)
        anchor += allData[0].second.size
    }

    private fun initRv() {
        // Requires an activity context, since `getActivity()!!` throws otherwise. Updates are
        // delivered only while that activity is active.
        bookList.observe(getActivity()!!) {
            updateList(it)
        }

        rv.setScrollBarSize(0)
        rv.layoutManager =
            object : LinearLayoutManager(context) {
                override fun scrollVerticallyBy(
                    dy: Int,
                    recycler: RecyclerView.Recycler,
                    state: RecyclerView.State
                ): Int {
                    /*外层还能向下滚动时，不处理向下的滚动*/
                    if ((parent.parent as NestedScrollView).canScrollVertically(1)) {
                        if (dy > 0) {
                            return 0
                        }
                    }
                    return super.scrollVerticallyBy(dy, recycler, state)
                }
            }

        rv.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // No colour is set, so the divider is an invisible gap of dp_20 between items.
                val gradientDrawable = GradientDrawable()
                gradientDrawable.setSize(
                    10,
                    resources.getDimensionPixelSize(R.dimen.dp_20)
                )
                setDrawable(gradientDrawable)
            }
        )
        rv.isNestedScrollingEnabled = true
        rv.adapter = adapter
        adapter.addFooterView { ViewLoadMoreBinding.bind(loadMoreView) }
        // Leaves the footer in its loading state until `updateList` decides whether more books
        // exist.
        loadMoreView.startLoad()
        loadMoreView.setOnClickListener {
            // Lets a footer tap retry only when no request is running.
            if (!isLoading) {
                loadMoreView.hasMore()
                scrollToBottom()
                isLoading = true
            }
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val canScrollDown = recyclerView.canScrollVertically(1)
                // Fires on every scroll event at the end of the list, so `scrollToBottom` must
                // stop repeated requests.
                if (!canScrollDown) {/*已滑到底部*/
                    scrollToBottom()
                }
            }
        })


        val itemHeight = resources.getDimensionPixelSize(R.dimen.dp_98)
        val div = resources.getDimensionPixelSize(R.dimen.dp_20)
        // Sizes the list to one page of rows with their gaps. For example, 98 + 20 = 118 dp per
        // row, times 10 rows gives 1180 dp.
        val totalHeight = (itemHeight + div) * pageCount


        rv.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, totalHeight)


        addView(
            rv
        )
    }

    private fun scrollToBottom() {
        // Requests another page only while the footer reports more data and no earlier request is
        // still pending.
        if (loadMoreView.hasMore && !isLoading) {
            isLoading = true
            loadMore()
        }
    }

    private fun loadMore() {
        Coroutine.async(
            getActivity()?.lifecycleScope!!,
            Dispatchers.IO
        ) {

            // Asks for up to `pageCount` books of the same rank, starting at `anchor`, under the
            // category "全部".
            val newBooks = XGBookRoomUtil.getInstance().queryBookSourceByRank(
                allData[0].first,
                "全部",
                anchor,
                pageCount
            )

            // Advances by the number actually returned, so a short final page leaves the offset at
            // the true total.
            anchor += newBooks.size

            // Uses postValue because this runs off the main thread; the observer then calls
            // `updateList`.
            bookList.postValue(newBooks)
        }
    }


    /**
     * Always clears `isLoading`. An empty result with an empty adapter shows the empty message, an
     * empty result after earlier pages marks the end, and otherwise the books are appended.
     */
    private fun updateList(books: List<Book>) {
        isLoading = false
        if (books.isEmpty() && adapter.isEmpty()) {
            loadMoreView.noMore(context.getString(R.string.empty))
        } else if (books.isEmpty()) {
            loadMoreView.noMore()
        } else {
            adapter.addItems(books)
        }
    }


    private fun obtainLineItem(topMargin: Int, index: Int, book: Book): View {
        val itemHeight = resources.getDimensionPixelSize(R.dimen.dp_98)
        val lineLayout = LinearLayout(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, itemHeight).apply {
                    this.topMargin = topMargin
                }
            orientation = HORIZONTAL
        }


        val itemView = LayoutInflater.from(
            context
        ).inflate(
            R.layout.index_item_books3, null
        ).apply {
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight)
        }
        lineLayout.addView(itemView)


        itemView.run {
            findViewById<TextView>(R.id.tv_name).text = book.name
            findViewById<TextView>(R.id.tv_des).text = book.intro

            var authorName = book.author
            if (!book.kind.isNullOrEmpty()) {
                authorName = "$authorName · ${book.kind}"
            }
            authorName = if (book.isFinish) {
                "$authorName · ${resources.getString(R.string.finish)}"
            } else {
                "$authorName · ${resources.getString(R.string.serialized)}"
            }


            findViewById<TextView>(R.id.tv_author).text =
                authorName

            findViewById<CoverImageView>(R.id.iv_cover).load(
                book.displayCover,
                book.name,
                book.author,
                false,
                book.origin
            )

            lineLayout.findViewById<View>(R.id.cv_content).apply {
                setOnClickListener {
                    SearchActivity.start(context, book.name)
                }
            }
        }

        return lineLayout

    }


    /**
     * Opens the search screen with the chosen book's name as the query.
     */
    override fun searchBook(book: Book) {
        SearchActivity.start(context, book.name)
    }

}

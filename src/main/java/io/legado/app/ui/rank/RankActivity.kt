/*
 * Shows ranked book lists: a horizontal strip of categories in the title bar, a vertical list of
 * rank names on the left and a paged list of books on the right. Choosing a rank or category
 * passes the selected rank name and category to viewModel.loadMore. Results coming back through
 * bookList clear the right list before being added, while results through diffList are appended.
 * The isLoading flag is shared by the click handlers, the scroll listener and updateList, so that
 * a new page is requested only after the previous result has arrived.
 */
package io.legado.app.ui.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.setPadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.base.VMBaseActivity
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.data.entities.Book
import io.legado.app.databinding.ActivityRankBinding
import io.legado.app.databinding.ItemRankBookBinding
import io.legado.app.databinding.ViewLoadMoreBinding
import io.legado.app.ui.book.search.SearchActivity
import io.legado.app.ui.widget.recycler.LoadMoreView

class RankActivity : VMBaseActivity<ActivityRankBinding, RankViewModel>() {
    companion object {
        /**
         * Passes the rank name under the "rank" extra, which onActivityCreated reads.
         * FLAG_ACTIVITY_NEW_TASK lets callers start it from a context that is not an activity.
         */
        fun start(context: Context, rank: String?) {
            context.startActivity(Intent(context, RankActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("rank", rank)
            })
        }
    }

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityRankBinding.inflate(layoutInflater)
    }
    override val viewModel by viewModels<RankViewModel>()

    /**
     * Looked up inside the title bar in onActivityCreated, so it stays null until then.
     */
    private var rvTitle: RecyclerView? = null
    private val titleAdapter by lazy { TitleAdapter() }
    private val leftAdapter by lazy { LeftAdapter() }
    private val rightAdapter by lazy { RightAdapter(this@RankActivity) }
    private val loadMoreView by lazy { LoadMoreView(this) }
    /**
     * Starts true because onActivityCreated always fires an initial load, which keeps the scroll
     * and footer handlers from requesting a page first. Only updateList sets it back to false.
     */
    private var isLoading = true
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val rankName = intent.getStringExtra("rank")
        //标题
        binding.titleBar.transparent()
        binding.titleBar.toolbar.navigationIcon = null
        binding.titleBar.toolbar.findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        //分类变化时重置选中项
        viewModel.categoryListLive.observe(this) {
            titleAdapter.selectPos = 0
            titleAdapter.notifyDataSetChanged()
        }

        // A fresh result set: the right list is emptied and the footer is reset to its has-more
        // state before updateList adds the books.
        viewModel.bookList.observe(this) {
            (binding.rvRight.adapter as RightAdapter).setItems(emptyList())
            loadMoreView.hasMore()
            updateList(it)
        }

        // A further page for the current selection, appended without clearing.
        viewModel.diffList.observe(this) {
            updateList(it)
        }

        //顶部分类与左侧排行
        rvTitle = binding.titleBar.findViewById(R.id.rv_title)
        rvTitle!!.layoutManager = LinearLayoutManager(this@RankActivity, RecyclerView.HORIZONTAL, false)
        rvTitle!!.adapter = titleAdapter
        binding.rvLeft.layoutManager = LinearLayoutManager(this@RankActivity)
        binding.rvLeft.adapter = leftAdapter


        binding.rvRight.layoutManager = LinearLayoutManager(this@RankActivity)
        binding.rvRight.adapter = rightAdapter
        rightAdapter.addFooterView { ViewLoadMoreBinding.bind(loadMoreView) }
        loadMoreView.startLoad()
        // Ignored while a request is outstanding, so repeated taps do not send duplicate loads.
        loadMoreView.setOnClickListener {
            if (!isLoading) {
                loadMoreView.hasMore()
                scrollToBottom()
                isLoading = true
            }
        }
        binding.rvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot move further down. This
                // also holds when the content is shorter than the view. It can fire on every
                // scroll event at the bottom, and scrollToBottom's isLoading check filters out the
                // repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    scrollToBottom()
                }
            }
        })

        // A rank name from the intent is selected only if the view model finds it at index 0 or
        // above. Otherwise, or when no name was given, the default data is loaded.
        if (rankName.isNullOrEmpty()) {
            viewModel.initData()
        } else {
            val pos = viewModel.obtainRankIndex(rankName)
            if (pos >= 0) {
                leftAdapter.selectPosFromOut(pos)
            } else {
                viewModel.initData()
            }
        }
    }

    /**
     * Requests the next page only when the footer still reports more and nothing is loading. The
     * current adapter selections index rankNameList and categoryList, so both lists must be
     * non-empty for this to work.
     */
    private fun scrollToBottom() {
        if (loadMoreView.hasMore && !isLoading) {
            val rank = viewModel.rankNameList[leftAdapter.selectPos]
            val category = viewModel.categoryList[titleAdapter.selectPos]
            isLoading = true
            viewModel.loadMore(rank, category, false, false)
        }
    }

    /**
     * Handles the end of any load. For example, an empty first result with an empty adapter shows
     * the "empty" text. An empty later page shows the plain no-more state. Any non-empty list is
     * appended.
     */
    private fun updateList(
        books: List<Book>,
    ) {
        isLoading = false
        if (books.isEmpty() && rightAdapter.isEmpty()) {
            loadMoreView.noMore(getString(R.string.empty))
        } else if (books.isEmpty()) {
            loadMoreView.noMore()
        } else {
            rightAdapter.addItems(books)
        }
    }

    inner class TitleAdapter : RecyclerView.Adapter<TitleAdapter.ViewHolder>() {

        /**
         * Index into viewModel.categoryList of the highlighted category. It is read by every load
         * call.
         */
        var selectPos = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(parent.context)
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp_16).toFloat(),
            )
            textView.setTextColor(resources.getColor(R.color.secondary_text_new))
            textView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = resources.getDimensionPixelSize(R.dimen.dp_12)
            textView.setPadding(padding)
            return ViewHolder(textView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Stored so the listener created once in ViewHolder's init uses the position of the
            // latest bind, not the first one.
            holder.pos = position
            val itemView = holder.itemView as TextView
            itemView.text = viewModel.categoryList[position]
            itemView.setTextColor(
                resources.getColor(
                    if (position == selectPos) {
                        R.color.primary_text_new
                    } else {
                        R.color.secondary_text_new
                    }
                )
            )
        }

        override fun getItemCount(): Int {
            return viewModel.categoryList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var pos = 0

            init {
                // Selecting a category redraws every row to move the highlight. It then reloads
                // for the current rank with loadMore's third flag set, unlike the page requests
                // from scrollToBottom.
                itemView.setOnClickListener {
                    selectPos = pos
                    notifyDataSetChanged()
                    val rank = viewModel.rankNameList[leftAdapter.selectPos]
                    val category = viewModel.categoryList[titleAdapter.selectPos]
                    isLoading = true
                    viewModel.loadMore(rank, category, true, false)
                }
            }
        }

    }

    inner class LeftAdapter : RecyclerView.Adapter<LeftAdapter.ViewHolder>() {
        /**
         * Index into viewModel.rankNameList of the highlighted rank, drawn in the accent colour.
         */
        var selectPos = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(parent.context)
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp_16).toFloat(),
            )
            textView.setTextColor(resources.getColor(R.color.secondary_text_new))
            textView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val paddingStart = resources.getDimensionPixelSize(R.dimen.dp_20)
            val paddingEnd = resources.getDimensionPixelSize(R.dimen.dp_32)
            val padding = resources.getDimensionPixelSize(R.dimen.dp_15)
            textView.setPadding(paddingStart, padding, paddingEnd, padding)
            return ViewHolder(textView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.pos = position
            val itemView = holder.itemView as TextView
            itemView.text = viewModel.rankNameList[position]
            itemView.setTextColor(
                resources.getColor(
                    if (position == selectPos) {
                        R.color.accent_text_new
                    } else {
                        R.color.secondary_text_new
                    }
                )
            )
        }

        override fun getItemCount(): Int {
            return viewModel.rankNameList.size
        }

        /**
         * selectPos is assigned before leftAdapter.selectPos is read, so the request uses the new
         * rank. It is the only load call that passes true for both flags.
         */
        private fun selectPosInner(pos: Int) {
            selectPos = pos
            notifyDataSetChanged()
            val rank = viewModel.rankNameList[leftAdapter.selectPos]
            val category = viewModel.categoryList[titleAdapter.selectPos]
            isLoading = true
            viewModel.loadMore(rank, category, true, true)
        }

        /**
         * Used by onActivityCreated when the intent names a rank. It highlights that rank and
         * starts its load.
         */
        fun selectPosFromOut(pos: Int) {
            selectPosInner(pos)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var pos = 0

            init {
                itemView.setOnClickListener {
                    selectPosInner(pos)
                }
            }
        }

    }

    /**
     * Book rows for the right-hand list. Items are replaced or appended by the bookList and
     * diffList observers through updateList.
     */
    inner class RightAdapter(context: Context) :
        RecyclerAdapter<Book, ItemRankBookBinding>(context) {

        override fun getViewBinding(parent: ViewGroup): ItemRankBookBinding {
            return ItemRankBookBinding.inflate(inflater, parent, false)
        }

        override fun convert(
            holder: ItemViewHolder,
            binding: ItemRankBookBinding,
            item: Book,
            payloads: MutableList<Any>
        ) {
            binding.tvName.text = item.name
            // Joins the author and the finished or serialized label with a middle dot. For
            // example, it shows "author · finished" when item.isFinish is true.
            binding.tvAuthor.text =
                "${item.author} " + "\u00b7" + " ${if (item.isFinish) resources.getString(R.string.finish) else resources.getString(R.string.serialized)}"
            binding.ivCover.load(
                item.displayCover,
                item.name,
                item.author,
                false,
                item.origin
            )
        }

        override fun registerListener(holder: ItemViewHolder, binding: ItemRankBookBinding) {
            holder.itemView.setOnClickListener {
                // layoutPosition can point outside the items, for example at the footer or during
                // a change, so a null item simply does nothing. Tapping a book searches for it by
                // name.
                getItem(holder.layoutPosition)?.let {
                    SearchActivity.start(context, it.name)
                }
            }
        }
    }
}

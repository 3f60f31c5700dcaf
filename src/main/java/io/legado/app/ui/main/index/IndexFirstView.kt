/*
 * Builds a rounded card from the first entry of the shared rank info: a tab row of list titles, a
 * swipeable pager with one four-column book grid per list, and a button that opens the full
 * ranking for the page on screen. Each entry pairs a title (first) with its books (second). The
 * tab, pager and button all index the same allData, so tab i, page i and allData[i] always refer
 * to the same list. attachToVp2 keeps tab selection and the current page in step.
 */
package io.legado.app.ui.main.index

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.legado.app.R
import io.legado.app.data.entities.Book
import io.legado.app.lib.theme.Selector
import io.legado.app.ui.book.search.SearchActivity
import io.legado.app.ui.rank.RankActivity
import io.legado.app.ui.widget.MTabLayout
import io.legado.app.utils.ColorUtils
import io.legado.app.utils.XGBookRoomUtil
import io.legado.app.utils.getActivity

class IndexFirstView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var vp: ViewPager2

    /**
     * Read once, when the view is created; its order sets both the tab order and the page order.
     */
    private val allData = XGBookRoomUtil.getInstance().mainRankInfo[0]

    init {
        orientation = VERTICAL
        background = Selector.shapeBuild()
            .setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_12))
            .setDefaultBgColor(resources.getColor(R.color.page_bg_white))
            .setPressedBgColor(resources.getColor(R.color.page_bg_white)).create()

        setPadding(
            resources.getDimensionPixelSize(R.dimen.dp_16),
            resources.getDimensionPixelSize(R.dimen.dp_18),
            resources.getDimensionPixelSize(R.dimen.dp_16),
            resources.getDimensionPixelSize(R.dimen.dp_24)
        )

        // Order matters: the tab and the bottom button are added first, then initVp inserts the
        // pager between them. attachToVp2 runs last because vp is lateinit and exists only after
        // initVp.
        initTab()
        initBottom()
        initVp()

        tab.attachToVp2(vp)

    }

    /**
     * 设置tab
     * */
    private lateinit var tab: MTabLayout
    private fun initTab() {
        tab = MTabLayout(context)
        tab.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )


        val data = arrayListOf<String>()
        // One label per list, in page order, so tab index i maps to allData[i].
        allData.forEach {
            data.add(it.first)
        }
        tab.setList(data)

        val padding = resources.getDimensionPixelSize(R.dimen.dp_10)
        tab.setTextPadding(padding, 0, padding, 0)
        // Two size and color pairs are passed: the larger sp_20 with the primary text color, and
        // sp_16 with the secondary color.
        tab.setTextUI(
            resources.getDimensionPixelSize(R.dimen.sp_20).toFloat(),
            resources.getColor(R.color.primary_text_new),
            resources.getDimensionPixelSize(R.dimen.sp_16).toFloat(),
            resources.getColor(R.color.secondary_text_new)
        )

        addView(tab)

    }

    /**
     * 设置查看更多
     * */
    private fun initBottom() {
        val tv = TextView(context)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        lp.topMargin = resources.getDimensionPixelSize(R.dimen.dp_4)
        tv.layoutParams = lp
        val padding = resources.getDimensionPixelSize(R.dimen.dp_10)
        tv.setPadding(padding, padding, padding, padding)
        tv.gravity = Gravity.CENTER

        tv.setTextColor(resources.getColor(R.color.primary_text_new))
        tv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.sp_14).toFloat()
        )

        tv.text = context.getString(R.string.check_more)
        tv.background = Selector.shapeBuild()
            .setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_12))
            .setDefaultBgColor(resources.getColor(R.color.page_bg))
            .setPressedBgColor(ColorUtils.darkenColor(resources.getColor(R.color.page_bg))).create()

        tv.setOnClickListener {
            // Opens the ranking for the list now on screen; with page 2 showing, allData[2].first
            // is passed. getActivity() is asserted non-null, so a click while the view has no
            // hosting activity throws.
            RankActivity.start(getActivity()!!, allData[vp.currentItem].first)
        }

        addView(tv)
    }

    private fun initVp() {
        vp = ViewPager2(context)
        // Zero height with weight 1 makes the pager take whatever height the tab and button leave
        // in this vertical layout.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        lp.weight = 1f
        lp.topMargin = resources.getDimensionPixelSize(R.dimen.dp_26)
        vp.layoutParams = lp
        vp.overScrollMode = View.OVER_SCROLL_NEVER

        // Index 1 puts the pager after the tab at index 0 and before the bottom button that was
        // already added.
        addView(vp, 1)

        vp.adapter = Adapter()
    }


    /**
     * Builds one page per ranking list. Each page is a RecyclerView created in code, and
     * ViewHolder gives it a grid adapter once; that adapter is reused on every bind.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        val inflater = LayoutInflater.from(context)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val rv = RecyclerView(context)
            rv.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            return ViewHolder(rv)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val rv = holder.itemView as RecyclerView
            // The cast relies on ViewHolder.init having installed an IndexAdapter1 on this
            // RecyclerView.
            val adapter = rv.adapter as IndexAdapter1
            // each page shows at most the first 8 books
            val list: ArrayList<Book> =
                if (allData[position].second.size > 8) {
                    // Copies only the first 8 books and leaves the source list unchanged. For
                    // example, 12 books give items 0 to 7, which is two full rows of the 4-column
                    // grid. With 8 or fewer books, the source list is passed as is.
                    val data = arrayListOf<Book>()
                    for (i in 0 until 8) {
                        data.add(allData[position].second[i])
                    }
                    data
                } else {
                    allData[position].second
                }
            adapter.setItems(list)
        }

        override fun getItemCount(): Int {
            return allData.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            init {
                // Four columns, so the 8-book cap fills at most two rows.
                val manager = GridLayoutManager(context, 4)
                itemView as RecyclerView


                // The drawable is given only a size. A VERTICAL divider offsets each item by the
                // drawable's height, which adds dp_20 below every grid cell.
                val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                val verticalDivider = GradientDrawable()
                verticalDivider.setSize(10, resources.getDimensionPixelSize(R.dimen.dp_20))
                divider.setDrawable(verticalDivider)
                itemView.addItemDecoration(divider)

                itemView.overScrollMode = View.OVER_SCROLL_NEVER
                itemView.layoutManager = manager
                itemView.adapter = IndexAdapter1(context, object : IndexBaseAdapter.CallBack {
                    override fun openBookInfo(book: Book) {

                    }

                    // Tapping a book starts a search for its name instead of opening a detail
                    // page.
                    override fun open(book: Book) {
                        SearchActivity.start(context, book.name)
                    }

                    override fun isUpdate(bookUrl: String): Boolean {
                        return false
                    }

                })
            }
        }
    }
}

/*
 * Builds a rounded white card for the main index page from index 1 of XGBookRoomUtil's
 * mainRankInfo, and uses only the first pair of that list. The constructor fills allData once and
 * then adds the children in a fixed order: a bold one-line title taken from the pair's first
 * value, rows of books two per row from its second value, and a "check more" button. Tapping a
 * book opens SearchActivity with the book's name. Tapping the button opens RankActivity with the
 * same title string. Nothing rebuilds the card after construction.
 */
package io.legado.app.ui.main.index

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import io.legado.app.R
import io.legado.app.data.entities.Book
import io.legado.app.lib.theme.Selector
import io.legado.app.ui.book.search.SearchActivity
import io.legado.app.ui.rank.RankActivity
import io.legado.app.ui.widget.image.CoverImageView
import io.legado.app.utils.ColorUtils
import io.legado.app.utils.XGBookRoomUtil
import io.legado.app.utils.getActivity

class IndexSecondView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init. Only element 0 is read, so an empty list throws IndexOutOfBoundsException
     * on the first allData[0] access during construction.
     */
    private val allData: ArrayList<Pair<String, java.util.ArrayList<Book>>>

    init {
        allData = XGBookRoomUtil.getInstance().mainRankInfo[1]
        //垂直方向
        orientation = VERTICAL
        //设置背景
        background = Selector.shapeBuild()
            .setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_12))
            .setDefaultBgColor(resources.getColor(R.color.page_bg_white))
            .setPressedBgColor(resources.getColor(R.color.page_bg_white)).create()
        // Padding is 16dp left and right, 18dp on top and 24dp at the bottom, which leaves extra
        // space under the button.
        val paddingLR = resources.getDimensionPixelSize(R.dimen.dp_16)
        setPadding(
            paddingLR, resources.getDimensionPixelSize(R.dimen.dp_18), paddingLR,
            resources.getDimensionPixelSize(R.dimen.dp_24)
        )
        //标题
        val title = TextView(context)
        title.text = allData[0].first
        // The sp dimension is already converted to pixels by getDimensionPixelSize, so the size is
        // given in COMPLEX_UNIT_PX to avoid scaling it a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.sp_20).toFloat())
        title.setTypeface(null, Typeface.BOLD)
        title.setTextColor(resources.getColor(R.color.primary_text_new))
        title.maxLines = 1
        title.ellipsize = TextUtils.TruncateAt.END
        addView(title)

        //列表：两个、两个一排
        initListView()
        //底部查看更多
        initBottom()
    }

    private fun initListView() {
        val bookList = allData[0].second
        var i = 0
        // Steps by two so each row holds books i and i+1. For example, 5 books give rows (0,1),
        // (2,3) and (4,null), and the last row shows one card. An empty list adds no rows.
        while (i < bookList.size) {
            // The first row sits 24dp below the title; each later row sits 20dp below the previous
            // one.
            val topMarin = resources.getDimensionPixelSize(
                if (i == 0) R.dimen.dp_24 //上面标题的边距
                else R.dimen.dp_20
            )
            val lineView = obtainLineItem(topMarin, i, bookList[i], if (i + 1 < bookList.size) bookList[i + 1] else null)
            addView(lineView)
            i += 2
        }
    }

    private fun initBottom() {
        val bottom = TextView(getContext())
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.dp_24)
        bottom.setLayoutParams(layoutParams)
        val padding10 = resources.getDimensionPixelSize(R.dimen.dp_10)
        bottom.setPadding(padding10, padding10, padding10, padding10)
        bottom.setGravity(Gravity.CENTER)
        bottom.setTextColor(resources.getColor(R.color.primary_text_new))
        bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.sp_14).toFloat())
        bottom.setText(getContext().getString(R.string.check_more))
        //设置背景
        bottom.background = Selector.shapeBuild()
            .setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_12))
            .setDefaultBgColor(resources.getColor(R.color.page_bg))
            .setPressedBgColor(ColorUtils.darkenColor(resources.getColor(R.color.page_bg))).create()
        bottom.setOnClickListener {
            // The !! throws if getActivity() returns null when the button is tapped.
            RankActivity.start(getActivity()!!, allData[0].first)
        }
        addView(bottom)
    }

    /**
     * book1一定是有的，book2可以为空，这种情况就自己不显示
     * 第一个是0，第二个是1的书可以为空则不显示自己
     */
    private fun obtainLineItem(topMargin: Int, book1Index: Int, book1: Book, book2: Book?): View {
        // Each row has a fixed 84dp height, and both cards fill it through MATCH_PARENT.
        val lineHeight  = resources.getDimensionPixelSize(R.dimen.dp_84)
        val linearLayout = LinearLayout(getContext())
        val linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight)
        linearLayoutParams.topMargin = topMargin
        linearLayout.setLayoutParams(linearLayoutParams)
        linearLayout.setOrientation(HORIZONTAL)
        // Inflated with a null parent, so the XML root's layout params are not applied; the params
        // below set the size instead.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.index_item_books2, null)
        // Zero width with weight 1 splits the row evenly between two cards. When book2 is null,
        // the lone card takes the full width rather than half.
        val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        view.layoutParams = layoutParams
        linearLayout.addView(view)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.text = book1.name
        val textView = view.findViewById<TextView>(R.id.tv_author)
        textView.text = book1.author
        val imageView = view.findViewById<CoverImageView>(R.id.iv_cover)
        imageView.load(
            book1.getDisplayCover(),
            book1.name,
            book1.author,
            false,
            book1.origin
        )
        // The listener captures book1 itself, so each card always searches for the book it was
        // built with.
        view.setOnClickListener { SearchActivity.start(context, book1.name) }
        if (book2 != null) {
            val view2 = LayoutInflater.from(getContext()).inflate(R.layout.index_item_books2, null)
            val layoutParams2 = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
            layoutParams2.weight = 1f
            // Only the second card has a left margin, which puts a 16dp gap between the pair
            // without indenting the first card.
            layoutParams2.leftMargin = resources.getDimensionPixelSize(R.dimen.dp_16)
            view2.layoutParams = layoutParams2
            linearLayout.addView(view2)
            val tvName2 = view2.findViewById<TextView>(R.id.tv_name)
            tvName2.text = book2.name
            val textView2 = view2.findViewById<TextView>(R.id.tv_author)
            textView2.text = book2.author
            val imageView2 = view2.findViewById<CoverImageView>(R.id.iv_cover)
            imageView2.load(
                book2.getDisplayCover(),
                book2.name,
                book2.author,
                false,
                book2.origin
            )
            view2.setOnClickListener { SearchActivity.start(context, book2.name) }
        }
        return linearLayout
    }
}

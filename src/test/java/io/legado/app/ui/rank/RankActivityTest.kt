/*
 * Robolectric tests for the rank screen, which lists ranks on the left, categories along the top
 * and paged books on the right, with a load-more footer as its last item. Each test launches the
 * screen with a rank name in the intent and compares the books on the right, by name and in order,
 * with the same database query. The h900dp qualifier fixes the screen height, and that decides how
 * many rows are laid out and read by names.
 */
package io.legado.app.ui.rank

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.legado.app.R
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.ui.widget.recycler.LoadMoreView
import io.legado.app.utils.XGBookRoomUtil
import io.legado.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class RankActivityTest {

    /**
     * A null rank is still put as a String extra, so the activity receives the key with a null
     * value.
     */
    private fun launch(rank: String?) = Robolectric.buildActivity(
        RankActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), RankActivity::class.java).putExtra("rank", rank)
    ).setup().get()

    /**
     * Reads only the rows that are laid out, not every item in the adapter.
     */
    private fun names(rv: RecyclerView) = (0 until rv.childCount).map { (rv.getChildAt(it) as TextView).text.toString() }

    /**
     * The last adapter item is the footer, so it is dropped before every other item is cast to
     * Book.
     */
    private fun books(rv: RecyclerView) = (rv.adapter as RecyclerAdapter<*, *>).let { adapter ->
        (0 until adapter.itemCount - 1).map { (adapter.getItem(it) as io.legado.app.data.entities.Book).name }
    }

    private val room = XGBookRoomUtil.getInstance()

    /**
     * Keeps scrolling on each check until the last adapter position is bound to a footer reporting
     * no more pages.
     */
    private fun toEnd(rv: RecyclerView) = waitUntil {
        rv.scrollBy(0, 100_000)
        (rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)?.itemView as? LoadMoreView)?.hasMore == false
    }

    @Test
    fun showsRanksCategoriesAndPagedBooks() {
        val activity = launch("完结榜")
        val left = activity.findViewById<RecyclerView>(R.id.rv_left)
        val top = activity.findViewById<RecyclerView>(R.id.rv_title)
        val right = activity.findViewById<RecyclerView>(R.id.rv_right)
        // More than one item means at least one book beyond the footer, and the category row must
        // be laid out as well.
        waitUntil { right.adapter!!.itemCount > 1 && top.childCount > 0 }
        assertEquals(listOf("阅读榜", "人气榜", "收藏榜", "推荐榜", "畅销榜", "粉丝榜", "完结榜", "女生榜"), names(left))
        // Index 6 is the launched rank, which is drawn in the accent colour.
        assertEquals(activity.getColor(R.color.accent_text_new), (left.getChildAt(6) as TextView).currentTextColor)
        assertEquals("全部", names(top)[0])
        assertEquals(room.queryBookSourceByRank("完结榜", "全部", 0, 20).map { it.name }, books(right))
        right.scrollBy(0, 100_000)
        // Twenty books plus the footer make 21 items, so growing past 21 means the second page has
        // landed.
        waitUntil { right.adapter!!.itemCount > 21 }
        assertEquals(room.queryBookSourceByRank("完结榜", "全部", 0, 40).map { it.name }, books(right))

        top.getChildAt(1).performClick()
        val kind = names(top)[1]
        // Choosing a category restarts the list at its first page for that category.
        waitUntil { books(right) == room.queryBookSourceByRank("完结榜", kind, 0, 20).map { it.name } }
        left.getChildAt(7).performClick()
        waitUntil { books(right) == room.queryBookSourceByRank("女生榜", "全部", 0, 20).map { it.name } }
        // The female rank brings its own categories, which include this one.
        assertTrue(names(top).contains("现代言情"))

        activity.findViewById<ImageView>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownRankFallsBackToTheFirst() {
        // An unknown rank name opens the first rank instead.
        val right = launch("不存在榜").findViewById<RecyclerView>(R.id.rv_right)
        waitUntil { right.adapter!!.itemCount > 1 }
        assertEquals(room.queryBookSourceByRank("阅读榜", "全部", 0, 20).map { it.name }, books(right))
    }

    @Test
    fun scrollsBeforeAPageLandsLoadItOnce() {
        val right = launch("阅读榜").findViewById<RecyclerView>(R.id.rv_right)
        waitUntil { right.adapter!!.itemCount > 1 }
        // the main looper idles only in waitUntil, so the page queried by the first scroll has not landed at the second
        repeat(2) { right.scrollBy(0, -1); right.scrollBy(0, 100_000); Thread.sleep(100) }
        toEnd(right)
        // The list is compared in full, so a page loaded twice would repeat names and fail here.
        assertEquals(room.queryBookSourceByRank("阅读榜", "全部", 0, 100).map { it.name }, books(right))
    }

    @Test
    fun anotherRankPagesAfterOneThatEnded() {
        val activity = launch("完结榜")
        val right = activity.findViewById<RecyclerView>(R.id.rv_right)
        waitUntil { right.adapter!!.itemCount > 1 }
        toEnd(right)
        // Switching rank after the old one ended must allow paging again, or the list would stop
        // after one page.
        activity.findViewById<RecyclerView>(R.id.rv_left).getChildAt(0).performClick()
        // the new first page may be followed at once by the next, as the list stands at its end
        waitUntil { books(right).take(20) == room.queryBookSourceByRank("阅读榜", "全部", 0, 20).map { it.name } }
        toEnd(right)
        assertEquals(room.queryBookSourceByRank("阅读榜", "全部", 0, 100).map { it.name }, books(right))
    }
}

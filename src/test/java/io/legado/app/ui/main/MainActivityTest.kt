/*
 * Robolectric tests that drive the main activity's home and category tabs by clicking views, then
 * check which activity each click starts and with what extras. Each test gets its own activity
 * from the field, and its starts are read one by one from the shadow's queue through started().
 * The helpers texts and find read the labels of tab strips and locate inner views by class.
 * Content arrives asynchronously, so every check on loaded data is placed after a waitUntil.
 */
package io.legado.app.ui.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.legado.app.R
import io.legado.app.data.entities.Book
import io.legado.app.ui.book.search.SearchActivity
import io.legado.app.ui.classify.ClassifyListActivity
import io.legado.app.ui.main.classify.ClassifyFragment
import io.legado.app.ui.main.index.IndexAdapter1
import io.legado.app.ui.main.index.IndexFirstView
import io.legado.app.ui.main.index.IndexSecondView
import io.legado.app.ui.main.index.IndexThirdBookAdapter
import io.legado.app.ui.main.index.IndexThirdView
import io.legado.app.ui.rank.RankActivity
import io.legado.app.ui.widget.MTabLayout
import io.legado.app.ui.widget.recycler.LoadMoreView
import io.legado.app.utils.XGBookRoomUtil
import io.legado.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets a freshly created,
     * started and resumed activity.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Reading nextStartedActivity removes that intent from the queue, so consecutive calls return
     * successive starts rather than the same one.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity

    /**
     * Casts every child to TextView, so a group holding any other kind of view would throw
     * ClassCastException.
     */
    private fun texts(group: ViewGroup): List<String> =
        (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    /**
     * Depth-first, pre-order search that counts the root itself; the default root is the decor
     * view, so the whole window is searched.
     */
    private fun <T : View> find(type: Class<T>, root: View = main.window.decorView): T? {
        if (type.isInstance(root)) return type.cast(root)
        // Children are tried in index order, and the first non-null match found in any subtree is
        // returned.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(type, root.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun homeShowsTheThreeRankCards() {
        main.findViewById<View>(R.id.vg_search).performClick()
        assertEquals("", started().getStringExtra("key"))

        val first = main.findViewById<IndexFirstView>(R.id.index_first)
        val tab = find(MTabLayout::class.java, first)!!
        // The tab titles appear only after the rank data loads, so the test waits for all three
        // before reading them.
        waitUntil { tab.childCount == 3 }
        assertEquals(listOf("月票榜", "畅销榜", "阅读榜"), texts(tab))
        val pager = find(ViewPager2::class.java, first)!!
        // The visible page is rebuilt on each call because switching tabs changes
        // pager.currentItem.
        fun page(): IndexAdapter1 {
            // ViewPager2's first child is its inner RecyclerView, and the holder at currentItem is
            // the page on screen.
            val pages = pager.getChildAt(0) as RecyclerView
            return (pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView as RecyclerView).adapter as IndexAdapter1
        }
        // Each rank page is expected to hold eight books.
        assertEquals(8, page().itemCount)
        val monthFirst = page().getItem(0)!!.name
        tab.getChildAt(1).performClick()
        waitUntil { pager.currentItem == 1 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        assertNotEquals(monthFirst, page().getItem(0)!!.name)
        // Adapter position 1 is the page for the tab just clicked, and its first row is the book
        // clicked below.
        val books = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        books.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(page().getItem(0)!!.name, started().getStringExtra("key"))
        // The third child of the first block opens the rank screen; it must carry the selected
        // tab's title, here the second one.
        first.getChildAt(2).performClick()
        assertEquals(RankActivity::class.java.name, shadowOf(main).nextStartedActivity.also {
            assertEquals("畅销榜", it.getStringExtra("rank"))
        }.component!!.className)

        val second = main.findViewById<IndexSecondView>(R.id.index_second)
        assertEquals("完结榜", (second.getChildAt(0) as TextView).text)
        assertEquals(2, (second.getChildAt(1) as ViewGroup).childCount)
        (second.getChildAt(1) as ViewGroup).getChildAt(1).performClick()
        assertEquals(SearchActivity::class.java.name, started().component!!.className)

        val third = main.findViewById<IndexThirdView>(R.id.index_third)
        val list = find(RecyclerView::class.java, third)!!
        val adapter = list.adapter as IndexThirdBookAdapter
        val scroll = main.findViewById<NestedScrollView>(R.id.scroll_view)
        var more: LoadMoreView? = null
        val pages = mutableListOf(adapter.itemCount)
        // more is null until the footer is found, and null != false holds, so the loop runs until
        // the footer reports no more pages.
        while (more?.hasMore != false) {
            val loaded = adapter.itemCount
            // The outer scroll view is moved to its bottom first so the inner list is on screen
            // when it is scrolled to its end.
            scroll.scrollTo(0, scroll.getChildAt(0).height)
            list.scrollBy(0, 100_000)
            // Either a new page has been appended or the footer says the list has ended.
            waitUntil { adapter.itemCount > loaded || find(LoadMoreView::class.java, list)?.hasMore == false }
            more = find(LoadMoreView::class.java, list)
            pages += adapter.itemCount
        }
        // The last item is the load-more footer, so 53 books fill 54 positions.
        assertEquals(53 + 1, adapter.itemCount) // and the footer
        // Example: counts of 9, 19, 29, 39, 49, 54, 54 pass, with at least 8 books plus the footer
        // at first and no step adding more than ten.
        assertTrue(pages.toString(), pages[0] >= 8 + 1 && pages.zipWithNext().all { (a, b) -> b - a in 0..10 })
        assertEquals("没有更多了", more!!.findViewById<TextView>(R.id.tv_text).text)
        val child = list.getChildAt(0)
        // The first laid-out row is clicked, and its adapter position is looked up to find which
        // book it shows.
        child.performClick()
        assertEquals(adapter.getItem(list.getChildAdapterPosition(child))!!.name, started().getStringExtra("key"))
    }

    @Test
    fun classifyShowsCategoryGridsBySex() {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.menu_classify
        // The classify screen's search icon exists only once its layout has been inflated, which
        // marks the switch as done.
        waitUntil { main.findViewById<View>(R.id.iv_search) != null }
        val tab = main.findViewById<MTabLayout>(R.id.tab)
        assertEquals(listOf("男生", "女生"), texts(tab))
        val pager = main.findViewById<ViewPager2>(R.id.vp)
        // Tab page 0 is expected to send sex 1 and page 1 to send sex 2.
        for ((page, sex) in listOf(0 to 1, 1 to 2)) {
            tab.getChildAt(page).performClick()
            waitUntil { pager.currentItem == page && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
            val pages = pager.getChildAt(0) as RecyclerView
            val grid = pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<RecyclerView>(R.id.rv)
            val adapter = grid.adapter as ClassifyFragment.GridAdapter
            assertEquals(if (sex == 1) 15 else 11, adapter.itemCount)
            val first = adapter.dataList[0]
            // The second value of every grid entry must be distinct, so the set has as many
            // members as the grid has cells.
            assertEquals(if (sex == 1) 15 else 11, adapter.dataList.map { it.second }.toSet().size)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val intent = started()
            assertEquals(ClassifyListActivity::class.java.name, intent.component!!.className)
            // getIntExtra falls back to 0, so a missing extra cannot equal 1 or 2.
            assertEquals(sex, intent.getIntExtra("sex", 0))
            assertEquals(first.first, intent.getStringExtra("kind"))
        }
        main.findViewById<View>(R.id.iv_search).performClick()
        assertEquals(SearchActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun guessYouLikeLoadsEachPageOnce() {
        val list = find(RecyclerView::class.java, main.findViewById<IndexThirdView>(R.id.index_third))!!
        val scroll = main.findViewById<NestedScrollView>(R.id.scroll_view)
        waitUntil {
            scroll.scrollTo(0, scroll.getChildAt(0).height)
            // the main looper idles only in waitUntil, so the page queried by the first scroll has not landed at the second
            repeat(2) { list.scrollBy(0, -1); list.scrollBy(0, 100_000); Thread.sleep(50) }
            find(LoadMoreView::class.java, list)?.hasMore == false
        }
        val adapter = list.adapter as IndexThirdBookAdapter
        // The footer is left out, and names are compared in order, so a page appended twice would
        // show up as repeated names.
        assertEquals(XGBookRoomUtil.getInstance().queryBookSourceByRank("推荐榜", "全部", 0, 60).map { it.name },
            (0 until adapter.itemCount - 1).map { adapter.getItem(it)!!.name })
    }

    @Test
    fun selectedTabGrowsAndTheLastOneShrinks() {
        val tab = find(MTabLayout::class.java, main.findViewById(R.id.index_first))!!
        waitUntil { tab.childCount == 3 }
        tab.getChildAt(1).performClick()
        waitUntil { !tab.isLayoutRequested }
        // textSize is in pixels, so each dimension is read as a pixel size; only the clicked tab
        // should use sp_20, and the other two sp_16.
        assertEquals(listOf(R.dimen.sp_16, R.dimen.sp_20, R.dimen.sp_16).map { main.resources.getDimensionPixelSize(it).toFloat() },
            (0..2).map { (tab.getChildAt(it) as TextView).textSize })
    }
}

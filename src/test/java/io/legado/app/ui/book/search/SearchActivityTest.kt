/*
 * Tests SearchActivity from hot words through suggestions to results, and the empty state. The
 * activity is built from the intent that SearchActivity.start records, so it sees the same extras
 * a real start would. Results are loaded off the main thread, so every check waits with waitUntil.
 * Expected lists come from XGBookRoomUtil on the same data.
 */
package io.legado.app.ui.book.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.legado.app.R
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.ui.widget.SearchView
import io.legado.app.utils.XGBookRoomUtil
import io.legado.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private fun launch(key: String): SearchActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // start is called on the application, and Robolectric queues the intent instead of opening
        // anything.
        SearchActivity.start(app, key)
        return org.robolectric.Robolectric.buildActivity(SearchActivity::class.java,
            shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Null items are skipped, so a footer or placeholder position does not appear in the list.
     */
    private fun items(rv: RecyclerView): List<Any> = (rv.adapter as RecyclerAdapter<*, *>).let { adapter ->
        (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) }
    }

    private fun results(activity: SearchActivity) =
        items(activity.findViewById(R.id.recycler_view)).map { (it as io.legado.app.data.entities.Book).name }

    @Test
    fun hotWordsSuggestionsAndResults() {
        val activity = launch("")
        val hot = activity.findViewById<RecyclerView>(R.id.rv_hot)
        // With an empty key, the hot list loads the top 10 names of "人气榜" in that order, and the
        // result and history areas stay hidden.
        waitUntil { hot.adapter!!.itemCount == 10 }
        assertEquals(XGBookRoomUtil.getInstance().queryBookSourceByRank("人气榜", "全部", 0, 10).map { it.name }, items(hot))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.content_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_history).visibility)
        // Tapping a hot word runs a search for it and copies it into the query field.
        hot.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        waitUntil { results(activity).isNotEmpty() }
        assertTrue(results(activity).contains(items(hot)[3]))
        assertEquals(items(hot)[3], activity.findViewById<SearchView>(R.id.search_view).query.toString())

        val search = activity.findViewById<SearchView>(R.id.search_view)
        // The query is typed without submitting, which fills the suggestion list rather than the
        // results.
        search.setQuery("武侠", false)
        val suggest = activity.findViewById<RecyclerView>(R.id.rv_auto_complete)
        // Exactly two suggestions are expected for this key, each containing it.
        waitUntil { suggest.visibility == View.VISIBLE && suggest.adapter!!.itemCount == 2 }
        assertTrue(items(suggest).all { (it as String).contains("武侠") })
        val picked = items(suggest)[1]
        suggest.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Picking a suggestion searches for exactly that name and hides the list.
        waitUntil { results(activity) == listOf(picked) }
        assertEquals(View.GONE, suggest.visibility)
        activity.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a result writes its name into the query.
        assertEquals(picked, search.query.toString())
    }

    @Test
    fun searchesByAuthorAndShowsEmpty() {
        val activity = launch("紫山作者")
        waitUntil { results(activity).isNotEmpty() }
        // A search by author returns the same books in the same order as searchBook. Each one has
        // that author and sex 0.
        assertEquals(XGBookRoomUtil.getInstance().searchBook("紫山作者").map { it.name }, results(activity))
        assertTrue(XGBookRoomUtil.getInstance().searchBook("紫山作者").all { it.author.contains("紫山作者") && it.sex == 0 })
        activity.findViewById<SearchView>(R.id.search_view).setQuery("没有这本书", true)
        val rv = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // An empty result still shows one row, whose text view is visible.
        waitUntil { results(activity).isEmpty() && rv.childCount == 1 && rv.getChildAt(0).findViewById<TextView>(R.id.tv_text).visibility == View.VISIBLE }
        assertEquals("暂无内容", rv.getChildAt(0).findViewById<TextView>(R.id.tv_text).text)
    }
}

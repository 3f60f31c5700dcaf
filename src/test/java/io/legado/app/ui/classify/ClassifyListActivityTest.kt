/*
 * Tests the paged book list of ClassifyListActivity for one sex and category. The adapter holds
 * the loaded books plus one LoadMoreView footer row. Scrolling near the end asks for the next page
 * until hasMore turns false. Pages arrive through the main looper, so the tests drive scrolling
 * and then wait. Tapping a book opens SearchActivity with that book's name.
 */
package io.legado.app.ui.classify

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.legado.app.R
import io.legado.app.ui.book.search.SearchActivity
import io.legado.app.ui.widget.recycler.LoadMoreView
import io.legado.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassifyListActivityTest {

    /**
     * The sex and kind extras pick the list, and kind is also the title.
     */
    private fun launch(sex: Int, kind: String) = Robolectric.buildActivity(
        ClassifyListActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ClassifyListActivity::class.java)
            .putExtra("sex", sex).putExtra("kind", kind)
    ).setup().get()

    @Test
    fun pagesTheBooksOfOneCategory() {
        val activity = launch(1, "玄幻")
        assertEquals("玄幻", activity.findViewById<TextView>(R.id.tv_title).text)
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        val adapter = rv.adapter as ClassifyListAdapter
        waitUntil { adapter.itemCount > 1 }
        // The first page holds 20 books, and the extra row is the footer.
        assertEquals(20 + 1, adapter.itemCount)
        assertEquals(0, (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        rv.scrollToPosition(20)
        // Reaching position 20 loads the next page. Only 5 more books arrive, so this category has
        // 25.
        waitUntil { adapter.itemCount == 25 + 1 }
        rv.scrollBy(0, 100_000)
        // Position 25 is the footer, after the 25 books.
        val footer = rv.findViewHolderForAdapterPosition(25)!!.itemView as LoadMoreView
        waitUntil { !footer.hasMore }
        assertEquals("没有更多了", footer.findViewById<TextView>(R.id.tv_text).text)
        // Tapping the footer after the end loads nothing: the count stays at 25 books plus the
        // footer.
        footer.performClick()
        waitUntil { !footer.hasMore }
        assertEquals(25 + 1, adapter.itemCount)
        assertEquals("玄幻", adapter.getItem(24)!!.kind)
        rv.findViewHolderForAdapterPosition(24)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        // The book's name is passed as the search key.
        assertEquals(adapter.getItem(24)!!.name, intent.getStringExtra("key"))
    }

    @Test
    fun emptyCategoryShowsEmpty() {
        val rv = launch(2, "体育").findViewById<RecyclerView>(R.id.rv)
        // With no books, the footer is the only row, at position 0, and it shows the empty text
        // rather than the end-of-list text.
        val footer = rv.findViewHolderForAdapterPosition(0)!!.itemView as LoadMoreView
        waitUntil { !footer.hasMore }
        assertEquals("暂无内容", footer.findViewById<TextView>(R.id.tv_text).text)
    }

    @Test
    fun scrollsBeforeAPageLandsLoadItOnce() {
        val rv = launch(1, "玄幻").findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.adapter!!.itemCount > 1 }
        // the main looper idles only in waitUntil, so the page queried by the first scroll has not landed at the second
        repeat(2) { rv.scrollBy(0, -1); rv.scrollBy(0, 100_000); Thread.sleep(100) }
        // Each poll scrolls again, so the footer is bound and its hasMore can be read.
        waitUntil { rv.scrollBy(0, 100_000); (rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)?.itemView as? LoadMoreView)?.hasMore == false }
        // 25 books plus the footer means the second page was added once.
        assertEquals(25 + 1, rv.adapter!!.itemCount)
    }
}

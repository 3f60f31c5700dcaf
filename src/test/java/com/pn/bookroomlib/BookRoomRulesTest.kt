/*
 * Checks the book-room queries of BaseBookRoomUtil and XGBookRoomUtil against plain SQL run on the
 * same bookroom.db, so each rule is stated once as a where clause and once as a call. The sql
 * helper yields the expected names in descending order of a column, and query or
 * queryBookInfoByRank yields the actual ones. The tests cover sex and category bit masks, finish
 * flags, rank columns, paging offsets, the version switch that empties results and the icons
 * attached to categories. All tests share the singleton util, so any state a test changes must be
 * put back.
 */
package com.pn.bookroomlib

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.pn.bookroomlib.BaseBookRoomUtil.FINISH_TYPE
import com.pn.bookroomlib.BaseBookRoomUtil.SORT_BY
import io.legado.app.R
import io.legado.app.utils.XGBookRoomUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookRoomRulesTest {

    /**
     * The util field is declared before db, so the instance exists before the file is opened;
     * opening a database read-only throws if the file is not there.
     */
    private val util = BaseBookRoomUtil.getInstance()
    private val db = SQLiteDatabase.openDatabase(
        ApplicationProvider.getApplicationContext<android.app.Application>().filesDir.path + "/bookroom.db",
        null, SQLiteDatabase.OPEN_READONLY
    )

    /**
     * The where and order texts are pasted into the SQL unescaped, so only constant clauses from
     * these tests belong here. There is no limit, so whole result sets are compared.
     */
    private fun sql(where: String, order: String = "popularity") =
        db.rawQuery("select name from books where $where order by $order desc", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /**
     * Every query here sorts by popularity, matching the default order of sql. Equal lists mean
     * the same books in the same order.
     */
    private fun query(sex: String, ca: String, finish: FINISH_TYPE = FINISH_TYPE.FINISH_TYPE_ALL) =
        util.queryBookInfo(sex, ca, "", finish, "", SORT_BY.SORTBY_POPULARITY, 0, 100).map { it.name }

    /**
     * A category id becomes a single bit: id 3 gives 1 shl 3 = 8, and "ca & 8 != 0" selects books
     * in that category. The name must exist in ca; if it doesn't, moveToFirst is false and getInt
     * throws.
     */
    private fun caMask(name: String) = db.rawQuery("select id from ca where name = ?", arrayOf(name)).use {
        it.moveToFirst(); 1 shl it.getInt(0)
    }

    @Test
    fun sexCategoryAndFinishMasks() {
        // Bit 1 of sex marks 男生 books. "全部" here and "" on the next line both add no category
        // filter.
        assertEquals(sql("sex & 1 = 1"), query("男生", "全部"))
        assertEquals(sql("sex & 2 = 2"), query("女生", ""))
        // A category narrows the sex mask with that category's bit, so a book with several
        // category bits matches each of them.
        assertEquals(sql("sex & 1 = 1 and ca & ${caMask("玄幻")} != 0"), query("男生", "玄幻"))
        assertEquals(sql("sex & 2 = 2 and ca & ${caMask("短篇")} != 0"), query("女生", "短篇"))
        // An unknown category name is dropped rather than matching nothing, so the call returns
        // the whole 男生 list.
        assertEquals(sql("sex & 1 = 1"), query("男生", "没有的分类"))
        // FINISH_TYPE_FINISH keeps finish = 1 and FINISH_TYPE_C keeps finish = 0. Together they
        // split the FINISH_TYPE_ALL list.
        assertEquals(sql("sex & 1 = 1 and finish = 1"), query("男生", "全部", FINISH_TYPE.FINISH_TYPE_FINISH))
        assertEquals(sql("sex & 1 = 1 and finish = 0"), query("男生", "全部", FINISH_TYPE.FINISH_TYPE_C))
        // "全部" must come first, and the 11 categories that follow may come in any order, since
        // both sides are sorted before they are compared.
        assertEquals(listOf("全部") + listOf("古代言情", "仙侠奇缘", "现代言情", "浪漫青春", "玄幻言情", "悬疑推理",
            "短篇", "科幻空间", "游戏竞技", "轻小说", "现实生活").sorted(),
            util.queryCatagorysByRank("女生榜").let { listOf(it[0]) + it.drop(1).sorted() })
        // A rank name with no entry still returns a list, and it holds 16 entries.
        assertEquals(16, util.queryCatagorysByRank("不存在榜").size)
    }

    @Test
    fun ranksSortByTheirColumns() {
        // Each rank sorts the 男生 books by its own column in descending order, and an unknown rank
        // falls back to popularity.
        val columns = mapOf("人气榜" to "popularity", "收藏榜" to "collect", "字数榜" to "numbers",
            "推荐榜" to "recommend", "月票榜" to "mticket", "畅销榜" to "seller", "阅读榜" to "readidx",
            "粉丝榜" to "fans", "不存在榜" to "popularity")
        // The rank is the assertion message, so a failure names the rank that sorted wrongly.
        for ((rank, column) in columns) {
            assertEquals(rank, sql("sex & 1 = 1", column), util.queryBookInfoByRank(rank, "全部", 0, 100).map { it.name })
        }
        // "完结榜" keeps the 男生 mask and adds finish = 1.
        assertEquals(sql("sex & 1 = 1 and finish = 1"), util.queryBookInfoByRank("完结榜", "全部", 0, 100).map { it.name })
        // "女生榜" switches to the sex bit 2 and also requires finish = 1, both sorted by popularity.
        assertEquals(sql("sex & 2 = 2 and finish = 1"), util.queryBookInfoByRank("女生榜", "全部", 0, 100).map { it.name })
    }

    @Test
    fun pagesFollowTheirOffsets() {
        val room = XGBookRoomUtil.getInstance()
        // Offsets 0, 10, …, 50 fetch six pages of 10. Joined together, they must equal the full
        // sorted list, so pages neither overlap nor skip a book.
        val pages = (0 until 60 step 10).flatMap { room.queryBookSourceByRank("推荐榜", "全部", it, 10) }
        assertEquals(sql("sex & 1 = 1", "recommend"), pages.map { it.name })
        // The full 男生 list by recommend has 60 names, so offset 60 is past the end and gives an
        // empty page rather than an error.
        assertTrue(room.queryBookSourceByRank("推荐榜", "全部", 60, 10).isEmpty())
    }

    @Test
    fun versionZeroServesNoBooks() {
        // m_nVer is private, so it is set through reflection. With 0, both the category query and
        // the key search return nothing.
        val ver = BaseBookRoomUtil::class.java.getDeclaredField("m_nVer").apply { isAccessible = true }
        ver.setInt(util, 0)
        try {
            assertTrue(query("男生", "全部").isEmpty())
            assertTrue(util.queryBookInfoByKey("玄幻").isEmpty())
        } finally {
            // The shared singleton is put back to 1 even when an assertion fails, so later tests
            // still get books.
            ver.setInt(util, 1)
        }
    }

    @Test
    fun categoriesGetTheirIcons() {
        val room = XGBookRoomUtil.getInstance()
        val male = room.getCatagorysBySex("男生").associate { it.first to it.second }
        // Each pair is a category name and an icon resource id. 男生 has 15 categories, and 女生 has
        // the same 11 as the "女生榜" list above.
        assertEquals(15, male.size)
        assertEquals(R.mipmap.ic_male_xuanhuan, male["玄幻"])
        assertEquals(R.mipmap.ic_male_zhutianwuxian, male["诸天无限"])
        assertEquals(R.mipmap.ic_male_qingxiaoshuo, male["轻小说"])
        val female = room.getCatagorysBySex("女生").associate { it.first to it.second }
        assertEquals(11, female.size)
        assertEquals(R.mipmap.ic_female_qingxiaoshuo1, female["轻小说"])
        assertEquals(R.mipmap.ic_female_xuanhanyanqing, female["玄幻言情"])
        // "其他" yields only the two categories shown, both with their 女生 icons.
        assertEquals(mapOf("短篇" to R.mipmap.ic_female_duanpian, "轻小说" to R.mipmap.ic_female_qingxiaoshuo1),
            room.getCatagorysBySex("其他").associate { it.first to it.second })
    }
}

/*
 * Adapts the BaseBookRoomUtil library to the app's Book entity. A lazily created singleton keeps
 * the library's own instance in util. init and release forward to its loadDB and releaseDB, and
 * every query method asks util for BookInfo records or category names. Book results all pass
 * through the list overload of copyBookInfoToBookSource, which rebuilds the target list with one
 * Book per record. Rank and category lookups come back as lists of Pairs keyed by the rank or
 * category string.
 */
package io.legado.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.pn.bookroomlib.BaseBookRoomUtil;
import com.pn.bookroomlib.BookInfo;

import io.legado.app.R;
import io.legado.app.data.entities.Book;

import java.util.ArrayList;

public class XGBookRoomUtil {
    private BaseBookRoomUtil util;
    /**
     * Singleton holder, filled on the first getInstance call together with the library instance
     * stored in util.
     */
    private static XGBookRoomUtil m_instance;

    public static XGBookRoomUtil getInstance() {
        if(m_instance == null) {
            m_instance = new XGBookRoomUtil();
            m_instance.util = BaseBookRoomUtil.getInstance();
        }
        return m_instance;
    }

    private XGBookRoomUtil() {

    }

    /**
     * Both init and release pass the library's boolean result straight back to the caller.
     */
    public boolean init(Context ctx) {
        return util.loadDB(ctx);
    }

    public boolean release() {
        return util.releaseDB();
    }

    /**
     * Builds three groups of rank previews: the first holds three ranks and the other two hold one
     * rank each. Each rank costs one query for up to eight books from offset 0 in category 全部. The
     * result is 3 lists of sizes 3, 1 and 1, and five queries run in total.
     */
    public ArrayList<ArrayList<Pair<String, ArrayList<Book>>>> getMainRankInfo() {

        ArrayList<ArrayList<Pair<String, ArrayList<Book>>>> rankGroups = new ArrayList<>();

        String[][] tmp = new String[][]{{"月票榜","畅销榜","阅读榜"},{"完结榜"},{"推荐榜"}};
        // The bound 3 matches the number of rows in tmp, so adding a row means changing this bound
        // too.
        for(int i=0; i<3; i++){
            ArrayList<Pair<String, ArrayList<Book>>> sub = new ArrayList<>();
            for(int j=0; j < tmp[i].length; j++) {
                String rank = tmp[i][j];
                ArrayList<Book> books = queryBookSourceByRank(rank,"全部",0,8);
                sub.add(new Pair<String, ArrayList<Book>>(rank, books));
            }
            rankGroups.add(sub);
        }
        return rankGroups;
    }

    /**
     * Pairs each of the eight rank names with the category list the library returns for it,
     * keeping the order of the ranks array.
     */
    public ArrayList<Pair<String, ArrayList<String>>> getRankInfo() {
        String[] ranks = new String[] {"阅读榜","人气榜","收藏榜","推荐榜","畅销榜","粉丝榜","完结榜","女生榜"};
        ArrayList<Pair<String, ArrayList<String>>> rankCategories = new ArrayList<>();

        for(int i=0; i<ranks.length; i++){
            String rank = ranks[i];
            ArrayList<String> categories = util.queryCatagorysByRank(rank);
            rankCategories.add(new Pair(rank, categories));
        }

        return rankCategories;
    }

    /**
     * Passes sex to queryCatagorysByRank, so the sex value is used as the rank key. Only the exact
     * string 男生 picks the male icon table; any other non-null value picks the female table, and
     * null throws at sex.equals. Entries equal to 全部 and any category without an icon are dropped.
     * The rest keep the library's order and are paired with their mipmap id.
     */
    public ArrayList<Pair<String, Integer>> getCatagorysBySex(String sex) {
        ArrayList<Pair<String, Integer>> rst = new ArrayList<>();

        ArrayList<String> allCatagory = util.queryCatagorysByRank(sex);
        if(sex.equals("男生")) {
            for(int i=0; i<allCatagory.size(); i++) {
                String str = allCatagory.get(i);
                if(str.equals("全部"))
                    continue;

                int icon;
                if(str.equals("玄幻"))
                    icon = R.mipmap.ic_male_xuanhuan;
                else if(str.equals("奇幻"))
                    icon = R.mipmap.ic_male_qihuan;
                else if(str.equals("武侠"))
                    icon = R.mipmap.ic_male_wuxia;
                else if(str.equals("仙侠"))
                    icon = R.mipmap.ic_male_xianxia;
                else if(str.equals("都市"))
                    icon = R.mipmap.ic_male_dushi;
                else if(str.equals("现实"))
                    icon = R.mipmap.ic_male_xianshi;
                else if(str.equals("军事"))
                    icon = R.mipmap.ic_male_junshi;
                else if(str.equals("历史"))
                    icon = R.mipmap.ic_male_lishi;
                else if(str.equals("游戏"))
                    icon = R.mipmap.ic_male_youxi;
                else if(str.equals("体育"))
                    icon = R.mipmap.ic_male_tiyu;
                else if(str.equals("科幻"))
                    icon = R.mipmap.ic_male_kehuan;
                else if(str.equals("悬疑"))
                    icon = R.mipmap.ic_male_xuanyi;
                else if(str.equals("轻小说"))
                    icon = R.mipmap.ic_male_qingxiaoshuo;
                else if(str.equals("诸天无限"))
                    icon = R.mipmap.ic_male_zhutianwuxian;
                else if(str.equals("短篇"))
                    icon = R.mipmap.ic_male_duanpian;
                else
                    continue;
                rst.add(new Pair(str, icon));
            }
        }
        else {
            for(int i=0; i<allCatagory.size(); i++) {
                String str = allCatagory.get(i);
                if(str.equals("全部"))
                    continue;

                int icon;
                if(str.equals("古代言情"))
                    icon = R.mipmap.ic_female_gudaiyanqing;
                else if(str.equals("仙侠奇缘"))
                    icon = R.mipmap.ic_female_xianxiaqiyuan;
                else if(str.equals("现代言情"))
                    icon = R.mipmap.ic_female_xiandaiyanqing;
                else if(str.equals("浪漫青春"))
                    icon = R.mipmap.ic_female_langmanqingchun;
                else if(str.equals("玄幻言情"))
                    icon = R.mipmap.ic_female_xuanhanyanqing;
                else if(str.equals("悬疑推理"))
                    icon = R.mipmap.ic_female_xuanyituili;
                else if(str.equals("短篇"))
                    icon = R.mipmap.ic_female_duanpian;
                else if(str.equals("科幻空间"))
                    icon = R.mipmap.ic_female_kehuankongjian;
                else if(str.equals("游戏竞技"))
                    icon = R.mipmap.ic_female_youxijingji;
                else if(str.equals("轻小说"))
                    icon = R.mipmap.ic_female_qingxiaoshuo1;
                else if(str.equals("现实生活"))
                    icon = R.mipmap.ic_female_xianshishenghuo;
                else
                    continue;
                rst.add(new Pair(str, icon));
            }
        }
        return rst;
    }

    /**
     * offset and count page through the rank results, and the BookInfo list is converted into new
     * Book objects before returning.
     */
    public ArrayList<Book> queryBookSourceByRank(String rank, String catagory, int offset, int count) {
        ArrayList<BookInfo> infos = util.queryBookInfoByRank(rank, catagory,offset, count);

        ArrayList<Book> books = new ArrayList<>();
        copyBookInfoToBookSource(infos, books);
        return books;
    }

    public ArrayList<Book> queryBookSourceBySex(String sex, String catagory, int offset, int count) {
        // Passes empty strings for the two other text parameters, FINISH_TYPE_ALL for finish state
        // and SORTBY_RECOMMEND for order, which leaves sex, catagory, offset and count as the
        // caller's choices.
        ArrayList<BookInfo> infos = util.queryBookInfo(sex, catagory, "", BaseBookRoomUtil.FINISH_TYPE.FINISH_TYPE_ALL,
                "", BaseBookRoomUtil.SORT_BY.SORTBY_RECOMMEND,
                offset, count);

        ArrayList<Book> books = new ArrayList<>();
        copyBookInfoToBookSource(infos, books);
        return books;
    }

    /**
     * Books whose name or author contains key, for the search screen.
     */
    public ArrayList<Book> searchBook(String key) {
        ArrayList<Book> rst = new ArrayList<>();
        copyBookInfoToBookSource(util.queryBookInfoByKey(key), rst);
        return rst;
    }

    /**
     * Copies one BookInfo into an existing Book. The category fills both origin and kind, and the
     * description fills both intro and latestChapterTitle. Sex becomes 1 only for the exact string
     * 男生; null, empty or any other value gives 0.
     */
    public static void copyBookInfoToBookSource(BookInfo s, Book t) {
        t.setOrigin(s.getCatagory());
        t.setKind(s.getCatagory());
        t.setSex(!TextUtils.isEmpty(s.getSex()) && s.getSex().equals("男生") ? 1 : 0);
        t.setName(s.getName());
        t.setIntro(s.getDesc());
        t.setAuthor(s.getAuthor());
        t.setLatestChapterTitle(s.getDesc());
        t.setCoverUrl(s.getCoverUrl());
        t.setFinish(s.isFinish());
    }

    /**
     * Clearing t first makes it hold exactly one new Book per BookInfo in s, in the same order,
     * even if t was reused. A null s throws in the loop.
     */
    public static void copyBookInfoToBookSource(ArrayList<BookInfo> s, ArrayList<Book> t) {
        t.clear();
        for(BookInfo info : s) {
            Book book = new Book();
            copyBookInfoToBookSource(info,  book);
            t.add(book);
        }
    }
}

/*
 * Serves book listings from a read-only SQLite database shipped as an app asset, through one
 * shared instance. loadDB must run first: it syncs the asset into the app's files directory, opens
 * it and reads the data version, and every query method returns an empty list until it has
 * succeeded. Books carry bit masks for sex, category (`ca`) and `wd`, and each query turns a
 * chosen name into a single bit and filters with `column & bit = bit`. Rank names map to a sex, a
 * finish filter and a sort column, and category lists are cached per sex.
 */
package com.pn.bookroomlib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pn.pncommonlib.PNUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseBookRoomUtil {
    /**
     * Placeholder category meaning no category filter; queryCatagorysByRank puts it first in every
     * list it builds.
     */
    public static final String ALL = "全部";
    private static String BOOKROOM_DB_ASSET_NAME = "bookroom.db";
    public static final String RANK_COLLECT = "收藏榜";
    public static final String RANK_FANS = "粉丝榜";
    public static final String RANK_FINISH = "完结榜";
    public static final String RANK_FMALE = "女生榜";
    public static final String RANK_MTICKET = "月票榜";
    public static final String RANK_NUMBERS = "字数榜";
    public static final String RANK_POPULARITY = "人气榜";
    public static final String RANK_READIDX = "阅读榜";
    public static final String RANK_RECOMMEND = "推荐榜";
    public static final String RANK_SELLER = "畅销榜";
    public static final String SEX_FEMALE = "女生";
    public static final String SEX_MALE = "男生";
    private SQLiteDatabase m_db;
    /**
     * Per-sex cache of the list built by queryCatagorysByRank, keyed by the sex bit (1 or 2); a
     * null or empty entry is rebuilt on the next call.
     */
    private HashMap<Integer, ArrayList<String>> m_cabysex = new HashMap<>();
    /**
     * Set only at the end of a successful loadDB; each query returns an empty list while it is
     * false.
     */
    boolean isinit = false;
    /**
     * Data version read from the dataver table; it stays 1 when that table has no row, and a value
     * of zero or less makes queryBookInfo and queryBookInfoByKey return nothing.
     */
    private int m_nVer = 1;

    /**
     * Only FINISH_TYPE_FINISH and FINISH_TYPE_C change the query, adding finish = 1 or finish = 0;
     * the other values leave finish unfiltered.
     */
    public enum FINISH_TYPE {
        FINISH_TYPE_INVALID,
        FINISH_TYPE_ALL,
        FINISH_TYPE_FINISH,
        FINISH_TYPE_C
    }

    /**
     * Each value picks a books column to order by through getRankNameBySortType; SORTBY_INVALID
     * and SORTBY_POPULARITY both fall to the popularity column.
     */
    public enum SORT_BY {
        SORTBY_INVALID,
        SORTBY_POPULARITY,
        SORTBY_COLLECT,
        SORTBY_NUMBERS,
        SORTBY_RECOMMEND,
        SORTBY_MTICKET,
        SORTBY_SELLER,
        SORTBY_READIDX,
        SORTBY_FANS
    }

    private BaseBookRoomUtil() {
    }

    /**
     * The returned string is spliced into the SQL as both a selected column and the order by
     * column, so each result must be a column of books.
     */
    private static String getRankNameBySortType(SORT_BY sort) {
        switch (sort) {
            case SORTBY_COLLECT:
                return "collect";
            case SORTBY_NUMBERS:
                return "numbers";
            case SORTBY_RECOMMEND:
                return "recommend";
            case SORTBY_MTICKET:
                return "mticket";
            case SORTBY_SELLER:
                return "seller";
            case SORTBY_READIDX:
                return "readidx";
            case SORTBY_FANS:
                return "fans";
            default:
                return "popularity";
        }
    }

    /**
     * Requires a non-null name, since equals is called on it. RANK_FINISH, RANK_FMALE and any
     * unknown name sort by popularity; those two ranks change the filter instead, in
     * queryBookInfoByRank.
     */
    private static SORT_BY getSortTypeByRankName(String name) {
        if (name.equals(RANK_POPULARITY)) {
            return SORT_BY.SORTBY_POPULARITY;
        }
        if (name.equals(RANK_COLLECT)) {
            return SORT_BY.SORTBY_COLLECT;
        }
        if (name.equals(RANK_NUMBERS)) {
            return SORT_BY.SORTBY_NUMBERS;
        }
        if (name.equals(RANK_RECOMMEND)) {
            return SORT_BY.SORTBY_RECOMMEND;
        }
        if (name.equals(RANK_MTICKET)) {
            return SORT_BY.SORTBY_MTICKET;
        }
        if (name.equals(RANK_SELLER)) {
            return SORT_BY.SORTBY_SELLER;
        }
        if (name.equals(RANK_READIDX)) {
            return SORT_BY.SORTBY_READIDX;
        }
        if (name.equals(RANK_FANS)) {
            return SORT_BY.SORTBY_FANS;
        }
        if (name.equals(RANK_FINISH)) {
            return SORT_BY.SORTBY_POPULARITY;
        }
        if (name.equals(RANK_FMALE)) {
            return SORT_BY.SORTBY_POPULARITY;
        }
        return SORT_BY.SORTBY_POPULARITY;
    }

    /**
     * The holder class is initialised on the first call, so the instance is created lazily and
     * once, through the JVM's class initialisation.
     */
    public static BaseBookRoomUtil getInstance() {
        return BookRoomUtilClassInstance.instance;
    }

    private static class BookRoomUtilClassInstance {
        private static BaseBookRoomUtil instance = new BaseBookRoomUtil();

        private BookRoomUtilClassInstance() {
        }
    }

    /**
     * Returns true only when the database file is present in the files directory, opens read-only
     * and its version query runs; a failed copy or any Exception yields false and leaves isinit
     * unchanged.
     */
    public boolean loadDB(Context context) {
        Cursor cursor = null;
        try {
            String dbPath = context.getFilesDir().getPath() + "/" + BOOKROOM_DB_ASSET_NAME;
            File file = new File(dbPath);
            // An existing copy is kept only when both MD5 digests are non-empty and equal, so a
            // changed asset replaces the old file on the next load.
            if (file.exists()) {
                String md5 = PNUtils.getFileHexMD5(dbPath);
                String assetmd5 = PNUtils.getAssetFileHexMD5(context, BOOKROOM_DB_ASSET_NAME);
                // Replace the local copy when it does not match the bundled asset
                if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(assetmd5) || !md5.equals(assetmd5)) {
                    file.delete();
                    if (!PNUtils.copyFileFromAsset(context, BOOKROOM_DB_ASSET_NAME, dbPath)) {
                        return false;
                    }
                }
            } else if (!PNUtils.copyFileFromAsset(context, BOOKROOM_DB_ASSET_NAME, dbPath)) {
                return false;
            }
            m_db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            cursor = m_db.rawQuery("select vercode from dataver", null);
            // With no row in dataver, m_nVer keeps its current value.
            if (cursor.moveToNext()) {
                m_nVer = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            isinit = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            return false;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns false only if close throws; a null m_db counts as success.
     */
    public boolean releaseDB() {
        try {
            if (this.m_db != null) {
                this.m_db.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists the categories that at least one book of the rank's sex has, with ALL first. Example:
     * ca rows with ids 0 and 3 give keys 1 and 8; if the male books' masks are 1 and 2 their OR is
     * 3, so only the id-0 category passes and the result is ALL plus that name.
     */
    public ArrayList<String> queryCatagorysByRank(String rank) {
        if (!this.isinit) {
            return new ArrayList<>();
        }
        int _sex = 1;
        // Only RANK_FMALE or the SEX_FEMALE text selects sex bit 2; every other rank, including
        // RANK_FINISH, uses the male bit 1.
        if (rank.equals(RANK_FMALE) || rank.equals("女生")) {
            _sex = 2;
        }
        // An empty cached list is never reused, so a build that found nothing is retried on the
        // next call.
        if (!this.m_cabysex.containsKey(_sex) || this.m_cabysex.get(_sex) == null || this.m_cabysex.get(_sex).size() <= 0) {
            // Category ids are stored as bit positions in the books' ca mask
            HashMap<Integer, String> tempCaList = new HashMap<>();
            String caSql = String.format(Locale.CHINA, "select name, id from ca;", new Object[0]);
            Cursor cursor = null;
            try {
                cursor = this.m_db.rawQuery(caSql, null);
                while (cursor.moveToNext()) {
                    // The shift uses only the low five bits of id, so ids are meant to lie in 0 to
                    // 31.
                    tempCaList.put(1 << cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")));
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            int ca_all_tmp = 0;
            // OR over every book whose sex mask holds the bit gives the union of their category
            // masks.
            String sql = String.format(Locale.CHINA, "select ca from books where sex&%d=%d;", new Object[]{Integer.valueOf(_sex), Integer.valueOf(_sex)});
            cursor = null;
            try {
                cursor = this.m_db.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    ca_all_tmp |= cursor.getInt(0);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            ArrayList<String> rsCa = new ArrayList<>();
            for (Map.Entry<Integer, String> entry : tempCaList.entrySet()) {
                int catype = entry.getKey();
                String caname = entry.getValue();
                // The order of names after ALL follows HashMap iteration, not the table order.
                if ((ca_all_tmp & catype) == catype) {
                    rsCa.add(caname);
                }
            }
            rsCa.add(0, ALL);
            this.m_cabysex.put(_sex, rsCa);
            return rsCa;
        } else {
            return this.m_cabysex.get(_sex);
        }
    }

    /**
     * Turns a rank name into queryBookInfo arguments: RANK_FMALE gives female books, RANK_FMALE
     * and RANK_FINISH keep only finished books, the sort comes from getSortTypeByRankName, and no
     * `wd` filter is applied.
     */
    public ArrayList<BookInfo> queryBookInfoByRank(String rank, String catagory, int nOffset, int nLimit) {
        if (!this.isinit) {
            return new ArrayList<>();
        }
        SORT_BY sort = getSortTypeByRankName(rank);
        String sex = "男生";
        if (rank.equals(RANK_FMALE)) {
            sex = "女生";
        }
        FINISH_TYPE finish = FINISH_TYPE.FINISH_TYPE_ALL;
        if (rank.equals(RANK_FMALE) || rank.equals(RANK_FINISH)) {
            finish = FINISH_TYPE.FINISH_TYPE_FINISH;
        }
        return queryBookInfo(sex, catagory, "", finish, "", sort, nOffset, nLimit);
    }

    /**
     * Pages through books matching sex, category and `wd`, ordered by the sort column descending,
     * with nLimit and nOffset passed straight to limit and offset; errors are printed or swallowed
     * and the rows gathered so far are returned.
     */
    public ArrayList<BookInfo> queryBookInfo(String sex, String catagory, String goodBy, FINISH_TYPE finish, String taste, SORT_BY sort, int nOffset, int nLimit) {
        if (!this.isinit) {
            return new ArrayList<>();
        }
        ArrayList<BookInfo> infos = new ArrayList<>();
        if (this.m_nVer <= 0) {
            return infos;
        }
        try {
            int _sex = 1;
            // Any sex other than the SEX_FEMALE text, including an empty string, selects the male
            // bit 1.
            if (sex.equals("女生")) {
                _sex = 2;
            }
            HashMap<String, Integer> tempCaList = new HashMap<>();
            String caSql = String.format(Locale.CHINA, "select id, name from ca;", new Object[0]);
            int goodByCaIndex = 0;
            int goodById = 0;
            Cursor cursor = null;
            try {
                cursor = this.m_db.rawQuery(caSql, null);
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    tempCaList.put(cursor.getString(1), id);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            // An unknown, empty or ALL category leaves goodByCaIndex at 0, and the clause ca&0 = 0
            // then holds for every row, so no category filter applies. Example: a category with id
            // 4 gives 16 and the clause ca&16 = 16.
            Integer caId = tempCaList.get(catagory);
            if (!(TextUtils.isEmpty(catagory) || catagory.equals(ALL) || caId == null)) {
                goodByCaIndex = 1 << caId;
            }
            // goodBy is passed as a bound argument; an empty or unmatched name leaves goodById at
            // 0, which, as with the category, turns the `wd` clause into one every row meets.
            if (!TextUtils.isEmpty(goodBy)) {
                cursor = null;
                try {
                    cursor = this.m_db.rawQuery("select name, id from wd where name = ?;", new String[]{goodBy});
                    if (cursor.moveToNext()) {
                        goodById = 0 | (1 << cursor.getInt(cursor.getColumnIndex("id")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            cursor = null;
            String finishSQL = "";
            try {
                String sortFile = getRankNameBySortType(sort);
                String bookSql;
                if (finish == FINISH_TYPE.FINISH_TYPE_FINISH) {
                    // FINISH_TYPE_ALL and FINISH_TYPE_INVALID add nothing, so finished and
                    // unfinished books both match.
                    finishSQL = " and finish = 1";
                } else if (finish == FINISH_TYPE.FINISH_TYPE_C) {
                    finishSQL = " and finish = 0";
                }
                // Every formatted value is an integer or a column name from getRankNameBySortType;
                // limit precedes offset in the arguments to match the order of the placeholders.
                bookSql = String.format(Locale.CHINA, "select ca, name, author, image, desc, finish, %s from books where sex&%d = %d and ca&%d = %d and wd&%d = %d %s order by %s desc limit %d offset %d;", new Object[]{sortFile, Integer.valueOf(_sex), Integer.valueOf(_sex), Integer.valueOf(goodByCaIndex), Integer.valueOf(goodByCaIndex), Integer.valueOf(goodById), Integer.valueOf(goodById), finishSQL, sortFile, Integer.valueOf(nLimit), Integer.valueOf(nOffset)});
                cursor = this.m_db.rawQuery(bookSql, null);
                while (cursor.moveToNext()) {
                    BookInfo bookInfo = new BookInfo();
                    String catagoryName = catagory;
                    int _ca = cursor.getInt(cursor.getColumnIndex("ca"));
                    // With a specific category every returned row already has its bit, so the
                    // given name is used as is.
                    if (TextUtils.isEmpty(catagory) || catagory.equals(ALL)) {
                        // Use the first category whose bit is set in the book's mask
                        for (Map.Entry<String, Integer> caentry : tempCaList.entrySet()) {
                            String catmp = caentry.getKey();
                            if (((1 << caentry.getValue()) & _ca) != 0) {
                                catagoryName = catmp;
                                break;
                            }
                        }
                    }
                    bookInfo.setCatagory(catagoryName);
                    bookInfo.setSex(sex);
                    bookInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
                    bookInfo.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
                    bookInfo.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
                    bookInfo.setCoverUrl(cursor.getString(cursor.getColumnIndex("image")));
                    // Any finish value other than 1 counts as not finished.
                    bookInfo.setFinish(cursor.getInt(cursor.getColumnIndex("finish")) == 1);
                    infos.add(bookInfo);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        } catch (Exception e) {
        }
        // Rows read before an error stay in the returned list.
        return infos;
    }

    /**
     * Books whose name or author contains key, most popular first; each gets the first category
     * of its mask and the sex of its lowest sex bit.
     */
    public ArrayList<BookInfo> queryBookInfoByKey(String key) {
        ArrayList<BookInfo> infos = new ArrayList<>();
        if (!this.isinit || this.m_nVer <= 0 || TextUtils.isEmpty(key)) {
            return infos;
        }
        HashMap<Integer, String> caNames = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = this.m_db.rawQuery("select id, name from ca;", null);
            while (cursor.moveToNext()) {
                caNames.put(cursor.getInt(0), cursor.getString(1));
            }
            // The first cursor is closed here because the variable is reused; finally then closes
            // whichever cursor is current.
            cursor.close();
            // SQLite instr returns a 1-based position or 0, so > 0 is a substring test; the key is
            // bound twice, once per column, and a key with no match gives an empty list.
            cursor = this.m_db.rawQuery("select ca, name, author, image, desc, finish, sex from books where instr(name, ?) > 0 or instr(author, ?) > 0 order by popularity desc;", new String[]{key, key});
            while (cursor.moveToNext()) {
                BookInfo bookInfo = new BookInfo();
                // As in queryBookInfo, the category is the first HashMap entry whose bit is set; a
                // mask matching no entry leaves the category unset.
                for (Map.Entry<Integer, String> caentry : caNames.entrySet()) {
                    if (((1 << caentry.getKey()) & cursor.getInt(0)) != 0) {
                        bookInfo.setCatagory(caentry.getValue());
                        break;
                    }
                }
                // Columns are read by position, following the order of the select list.
                bookInfo.setName(cursor.getString(1));
                bookInfo.setAuthor(cursor.getString(2));
                bookInfo.setCoverUrl(cursor.getString(3));
                bookInfo.setDesc(cursor.getString(4));
                bookInfo.setFinish(cursor.getInt(5) == 1);
                // A book whose sex mask holds both bits is reported as male.
                bookInfo.setSex((cursor.getInt(6) & 1) != 0 ? SEX_MALE : SEX_FEMALE);
                infos.add(bookInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }
}

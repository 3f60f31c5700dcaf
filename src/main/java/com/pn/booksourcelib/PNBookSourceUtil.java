/*
 * Syncs a bundled book-source JSON asset into the host app only when the asset's content has
 * changed, using its MD5 stored under "bsmd5" in the "cfg" preferences as the marker. The caller's
 * BookSourceCallBack is asked to check, then clear, then import the JSON, stopping at the first
 * step that returns false. The hash is saved only after all three succeed, so after any failure
 * the old hash stays and the next call tries the whole sequence again.
 */
package com.pn.booksourcelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.pn.pncommonlib.PNUtils;

public class PNBookSourceUtil {
    private static PNBookSourceUtil instance;
    private Context ctx;

    /**
     * The Context from the first call is kept for every later call, and contexts passed afterwards
     * are ignored.
     */
    public static PNBookSourceUtil getInstance(Context ctx) {
        if (instance == null) {
            instance = new PNBookSourceUtil(ctx);
        }
        return instance;
    }

    private PNBookSourceUtil(Context ctx) {
        this.ctx = ctx;
    }

    public boolean loadBookSource(BookSourceCallBack bookSourceCallBack) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("cfg", Context.MODE_PRIVATE);
        String savedMd5 = sharedPreferences.getString("bsmd5", "");
        String md5 = PNUtils.getAssetFileHexMD5(ctx, "bookSources.json");
        if (TextUtils.isEmpty(md5)) {
            Log.e("BookSourceUtil", "远程书源md5");
            return false;
        }
        // A matching hash means this exact asset was already imported, so no callback runs and the
        // result is still success.
        if (md5.equals(savedMd5)) {
            Log.e("BookSourceUtil", "书源版本一致，无需更新");
            return true;
        }

        String bookSource = PNUtils.readTxtFileFromAsset(ctx, "bookSources.json");
        if (TextUtils.isEmpty(bookSource)) {
            Log.e("BookSourceUtil", "远程书源为空");
            return false;
        }

        if (!bookSourceCallBack.checkBookSource(bookSource)) {
            Log.e("BookSourceUtil", "书源检测失败");
            return false;
        }

        // Clearing runs only after the check has passed, so an asset that fails the check never
        // wipes the existing sources.
        if (!bookSourceCallBack.clearBookSource()) {
            Log.e("BookSourceUtil", "书源清空失败");
            return false;
        }

        if (!bookSourceCallBack.importBookSource(bookSource)) {
            Log.e("BookSourceUtil", "书源导入失败");
            return false;
        }

        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("bsmd5", md5);
        edit.apply();
        Log.e("BookSourceUtil", "书源更新成功");
        return true;
    }

    public interface BookSourceCallBack {
        boolean checkBookSource(String json);
        boolean clearBookSource();
        boolean importBookSource(String json);
    }
}

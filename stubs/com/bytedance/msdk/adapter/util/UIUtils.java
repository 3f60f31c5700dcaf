// Stand-in for the GroMore ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad unit id gets the SDK error.
package com.bytedance.msdk.adapter.util;

import android.content.Context;

public class UIUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

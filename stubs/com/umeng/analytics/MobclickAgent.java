// Stand-in for the Umeng analytics SDK (not served by any registry here): each event is
// written to the log under the tag MobclickAgent instead of being sent to Umeng.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }
}

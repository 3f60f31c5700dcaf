// Stand-in for the Umeng common SDK (not served by any registry here): init only records its
// app key in the log; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appkey);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i("UMConfigure", "log " + enabled);
    }
}

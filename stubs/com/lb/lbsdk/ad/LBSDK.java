// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package com.lb.lbsdk.ad;

import android.content.Context;
import android.text.TextUtils;

import com.lb.lbsdk.ad.i.LbSDKInitListener;

import unnamed.ErrorCodes;

public class LBSDK {
    private static String appId;

    public static void init(Context context, String appId, LbSDKInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onInitFail(ErrorCodes.NO_APP_ID);
            return;
        }
        LBSDK.appId = appId;
        listener.onInitSuccess();
    }

    /** The app id of the last successful init, or null. */
    public static String getAppId() {
        return appId;
    }
}

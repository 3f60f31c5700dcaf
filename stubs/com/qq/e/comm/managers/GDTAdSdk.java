// Stand-in for the Tencent GDT ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty position id gets the SDK error.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /**
     * Does nothing in this stub; the real GDT SDK initializes itself with the app id.
     */
    public static void init(Context context, String appId) {
    }
}

// Stand-in for the AdScope (BeiZi) ad SDK (not served by Maven Central): no network call; init
// succeeds, loads answer on the main looper, an empty ad unit id gets the SDK error.
package com.beizi.ad;

import android.content.Context;

public class BeiZi {
    public static void init(Context context, String appId) {
    }
}

// Stand-in for the Kuaishou ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, a position id of 0 gets the SDK error.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager(context.getApplicationContext());
        return true;
    }

    /** Null until init. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}

// Stand-in for the WindMill (Sigmob mediation) ad SDK (not served by Maven Central): no network
// call; init succeeds, loads answer on the main looper, an empty placement id gets the SDK error.
package com.velrilio.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd ADS = new WindMillAd();

    public static WindMillAd sharedAds() {
        return ADS;
    }

    public boolean startWithAppId(Context context, String appId) {
        return true;
    }
}

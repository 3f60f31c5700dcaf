// Stand-in for the WindMill (Sigmob mediation) ad SDK (not served by Maven Central): no network
// call; init succeeds, loads answer on the main looper, an empty placement id gets the SDK error.
package com.velrilio.sdk.splash;

import java.util.Map;

public class WMSplashAdRequest {
    final String placementId;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
    }
}

// Stand-in for the Sigmob ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty placement id gets the SDK error.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    /**
     * Ignored in this stub; the real SDK uses it as the load timeout.
     */
    public void setFetchDelay(int seconds) {
    }
}

// Stand-in for the Sigmob ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty placement id gets the SDK error.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdLoadSuccess(String placementId);

    void onSplashAdLoadFail(WindAdError error, String placementId);

    void onSplashAdShow(String placementId);

    void onSplashAdShowError(WindAdError error, String placementId);

    void onSplashAdClick(String placementId);

    void onSplashAdSkip(String placementId);

    void onSplashAdClose(String placementId);
}

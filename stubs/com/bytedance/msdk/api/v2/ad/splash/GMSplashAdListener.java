// Stand-in for the GroMore ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad unit id gets the SDK error.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdShowFail(AdError error);

    void onAdSkip();

    void onAdDismiss();
}

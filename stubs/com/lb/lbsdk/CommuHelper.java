// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package com.lb.lbsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import unnamed.AdEventCallback;
import unnamed.ErrorCodes;

/** Fetches the ad payload of an ad id; the stand-in's payload is the ad id itself. */
public class CommuHelper {
    private final String adId;
    private final AdEventCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CommuHelper(Activity activity, String adId, int adType, AdEventCallback callback) {
        this.adId = adId;
        this.callback = callback;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adId)) {
                callback.onNoAd(ErrorCodes.NO_AD_ID, "empty ad id");
            } else {
                callback.onSuccess(adId);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

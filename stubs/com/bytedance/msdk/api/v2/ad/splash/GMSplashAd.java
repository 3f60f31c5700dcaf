// Stand-in for the GroMore ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad unit id gets the SDK error.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    static final int ERROR_NO_AD_UNIT = 40006;
    static final long SHOW_MILLIS = 3000;
    private final Activity activity;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onSplashAdLoadFail(new AdError(ERROR_NO_AD_UNIT, "empty ad unit id"));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    /** Adds a plain view to the container, reports it shown, then dismissed. */
    public void showAd(ViewGroup container) {
        TextView view = new TextView(activity);
        view.setText("广告");
        container.addView(view);
        handler.post(listener::onAdShow);
        handler.postDelayed(listener::onAdDismiss, SHOW_MILLIS);
    }
}

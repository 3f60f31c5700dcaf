// Stand-in for the WindMill (Sigmob mediation) ad SDK (not served by Maven Central): no network
// call; init succeeds, loads answer on the main looper, an empty placement id gets the SDK error.
package com.velrilio.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

public class WMSplashAd {
    static final long SHOW_MILLIS = 3000;
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        String id = request.placementId;
        handler.post(() -> {
            if (TextUtils.isEmpty(id)) {
                listener.onSplashAdFailToLoad(WindMillError.ERROR_PLACEMENT_EMPTY, id);
            } else {
                listener.onSplashAdSuccessLoad(id);
            }
        });
    }

    /** Adds a plain view to the container, reports it shown, then closed. */
    public void showAd(ViewGroup container) {
        AdInfo info = new AdInfo(request.placementId);
        TextView view = new TextView(activity);
        view.setText("广告");
        container.addView(view);
        handler.post(() -> listener.onSplashAdSuccessPresent(info));
        handler.postDelayed(() -> listener.onSplashClosed(info, null), SHOW_MILLIS);
    }
}

// Stand-in for the AdScope (BeiZi) ad SDK (not served by Maven Central): no network call; init
// succeeds, loads answer on the main looper, an empty ad unit id gets the SDK error.
package com.beizi.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    static final long SHOW_MILLIS = 3000;
    private final Context context;
    private final String adUnitId;
    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, String adUnitId, AdListener listener, long timeout) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /** Adds a plain view to the container, reports it shown, then closed. */
    public void show(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText("广告");
        container.addView(view);
        handler.post(listener::onAdShown);
        handler.postDelayed(listener::onAdClosed, SHOW_MILLIS);
    }
}

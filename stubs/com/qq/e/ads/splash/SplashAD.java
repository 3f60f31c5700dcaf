// Stand-in for the Tencent GDT ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty position id gets the SDK error.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    static final long SHOW_MILLIS = 3000;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads, then adds a plain view to the container, reports it shown, then dismissed. */
    public void fetchAndShowIn(ViewGroup container) {
        // This stub never calls onADTick and ignores fetchDelay; the real SDK counts down and
        // limits the fetch time.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(AdError.NO_POS_ID, "empty position id"));
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + SHOW_MILLIS);
            TextView view = new TextView(activity);
            view.setText("广告");
            container.addView(view);
            listener.onADPresent();
            listener.onADExposure();
            handler.postDelayed(listener::onADDismissed, SHOW_MILLIS);
        });
    }
}

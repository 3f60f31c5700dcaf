// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/** Builds the ad of a payload and, with auto show, shows it in the container. */
public class AdHelper {
    static final long SHOW_MILLIS = 3000;
    static final int NO_MORE_SOURCES = 100004;
    private final Activity activity;
    private final ViewGroup container;
    private final AdEventCallback callback;
    private final boolean autoShow;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdHelper(Activity activity, String adId, int adType, ViewGroup container, Object listener,
                    AdEventCallback callback, boolean autoShow, boolean excluded) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.autoShow = autoShow;
    }

    /** -1: no limit reached. */
    public int checkLimit() {
        return -1;
    }

    /** The stand-in has one source, so there is no next one. */
    public void loadNext() {
        callback.onNoAd(NO_MORE_SOURCES, "no more sources");
    }

    public IAd createAd(String payload) {
        TextView view = new TextView(activity);
        view.setText("广告");
        callback.onAdLoaded();
        if (autoShow && container != null) {
            container.addView(view);
            handler.post(callback::onAdShow);
            handler.postDelayed(() -> {
                if (callback instanceof SplashEventCallback) {
                    ((SplashEventCallback) callback).onAdTimeOver();
                } else {
                    callback.onAdClose();
                }
            }, SHOW_MILLIS);
        }
        return () -> {
            handler.removeCallbacksAndMessages(null);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        };
    }
}

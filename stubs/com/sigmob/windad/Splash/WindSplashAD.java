// Stand-in for the Sigmob ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty placement id gets the SDK error.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    static final long SHOW_MILLIS = 3000;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        handler.post(() -> {
            if (TextUtils.isEmpty(id)) {
                listener.onSplashAdLoadFail(WindAdError.ERROR_PLACEMENT_EMPTY, id);
            } else {
                listener.onSplashAdLoadSuccess(id);
            }
        });
    }

    /** Adds a plain view to the container, reports it shown, then skipped and closed. */
    public void show(ViewGroup container) {
        String id = request.placementId;
        TextView view = new TextView(container.getContext());
        view.setText("广告");
        container.addView(view);
        handler.post(() -> listener.onSplashAdShow(id));
        handler.postDelayed(() -> {
            listener.onSplashAdSkip(id);
            listener.onSplashAdClose(id);
        }, SHOW_MILLIS);
    }
}

// Stand-in for the Kuaishou ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, a position id of 0 gets the SDK error.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class KsSplashScreenAd {
    static final long SHOW_MILLIS = 3000;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();
    }

    /** A plain view; the splash reports its start, then its end. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText("广告");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdShowStart);
        handler.postDelayed(listener::onAdShowEnd, SHOW_MILLIS);
        return view;
    }
}

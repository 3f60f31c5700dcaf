// Stand-in for the Kuaishou ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, a position id of 0 gets the SDK error.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class KsFeedAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A plain view, reported shown. */
    public View getFeedView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        if (listener != null) {
            listener.onAdShow();
        }
        return view;
    }
}

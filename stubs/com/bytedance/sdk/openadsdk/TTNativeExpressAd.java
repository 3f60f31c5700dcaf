// Stand-in for the Pangle ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty code id gets the SDK error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final float width;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float width) {
        this.context = context;
        this.width = width;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Renders a plain view of the accepted width (dp) and reports it rendered and shown. */
    public void render() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (width * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onRenderSuccess(view, -1, -2);
        listener.onAdShow(view, 0);
    }

    public void destroy() {
        listener = null;
    }
}

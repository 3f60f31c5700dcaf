// Stand-in for the Tencent GDT ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty position id gets the SDK error.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    /** Pattern type of a picture ad; 2 is a video ad. */
    public static final int PATTERN_IMAGE = 1;
    private final NativeExpressAD.NativeExpressADListener listener;

    public static class AdData {
        public int getAdPatternType() {
            return PATTERN_IMAGE;
        }
    }

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new LayoutParams(size.width, size.height));
    }

    public AdData getBoundData() {
        return new AdData();
    }

    /**
     * Video callbacks never fire in this stub, whose ads are all picture ads.
     */
    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    /** Fills itself with a plain view and reports it rendered and exposed. */
    public void render() {
        TextView text = new TextView(getContext());
        text.setText("广告");
        removeAllViews();
        addView(text);
        listener.onRenderSuccess(this);
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
    }
}

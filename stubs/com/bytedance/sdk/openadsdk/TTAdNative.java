// Stand-in for the Pangle ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty code id gets the SDK error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int ERROR_NO_CODE_ID = 40006;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, () -> listener.onError(ERROR_NO_CODE_ID, "empty code id"),
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot.expressWidth))));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, () -> listener.onError(ERROR_NO_CODE_ID, "empty code id"), () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * The timeout argument is ignored and onTimeout is never called here, while Pangle's SDK calls
     * onTimeout once a splash load runs past that timeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, () -> listener.onError(ERROR_NO_CODE_ID, "empty code id"),
                () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    private static void answer(AdSlot slot, Runnable error, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(TextUtils.isEmpty(slot.codeId) ? error : loaded);
    }
}

// Stand-in for the Pangle ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty code id gets the SDK error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        callback.success();
    }
}

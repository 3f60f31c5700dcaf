// Stand-in for the Pangle ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty code id gets the SDK error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public String getSDKVersion() {
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}

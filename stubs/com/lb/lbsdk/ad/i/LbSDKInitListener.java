// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package com.lb.lbsdk.ad.i;

public interface LbSDKInitListener {
    void onInitSuccess();

    void onInitFail(int code);
}

// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package com.lb.lbsdk;

public class InitConfig {
    /** The stand-in needs no init before each load. */
    public static boolean isOpenEveryInit(String adId) {
        return false;
    }
}

// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package com.lb.lbsdk;

import java.util.concurrent.ConcurrentHashMap;

public class AdConfig {
    public static final String OUT_TIME_KEY = "out_time";
    /** Load timeouts in ms by ConfigReader key; -1 means the stored one. */
    public static final ConcurrentHashMap<String, Integer> outTimeMap = new ConcurrentHashMap<>();
}

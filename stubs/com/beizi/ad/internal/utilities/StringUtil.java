// Stand-in for the AdScope (BeiZi) ad SDK (not served by Maven Central): no network call; init
// succeeds, loads answer on the main looper, an empty ad unit id gets the SDK error.
package com.beizi.ad.internal.utilities;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

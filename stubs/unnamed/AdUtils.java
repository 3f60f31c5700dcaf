// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package unnamed;

import android.content.Context;

public class AdUtils {
    static final int DEFAULT_OUT_TIME = 6000;
    private static Context context;

    public static void init(Context context) {
        AdUtils.context = context.getApplicationContext();
    }

    /** The timeout stored under the key, in ms. */
    public static int getOutTime(String key) {
        return context.getSharedPreferences("lbsdk", Context.MODE_PRIVATE).getInt(key, DEFAULT_OUT_TIME);
    }
}

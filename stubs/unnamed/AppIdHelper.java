// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package unnamed;

import android.app.Activity;

import com.lb.lbsdk.ad.LBSDK;

public class AppIdHelper {
    public AppIdHelper(Activity activity) {
    }

    public String getAppId() {
        return LBSDK.getAppId();
    }
}

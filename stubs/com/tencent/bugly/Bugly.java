// Stand-in for Tencent Bugly (com.tencent.bugly:crashreport_upgrade is served, but its upgrade part
// cannot start under Robolectric: see README). init writes to the log the app id and the upgrade
// settings it starts Beta with; nothing is sent anywhere.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.beta.Beta;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "init " + appId + " debug=" + debug + " upgradeDialogLayoutId=" + Beta.upgradeDialogLayoutId
                + " initDelay=" + Beta.initDelay);
    }
}

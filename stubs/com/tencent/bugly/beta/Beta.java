// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly:crashreport_upgrade is served, but it
// cannot start under Robolectric: see README). It keeps the upgrade settings; checkUpgrade writes the
// check to the log, as there is no Bugly server to ask.
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {
    public static int upgradeDialogLayoutId;
    public static long initDelay;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Log.i("Bugly", "checkUpgrade manual=" + isManual + " silence=" + isSilence);
    }
}

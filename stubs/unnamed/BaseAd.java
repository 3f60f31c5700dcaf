// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package unnamed;

import android.app.Activity;

import com.lb.lbsdk.ad.i.LbSplashAdListener;

public class BaseAd {
    public static final int STATE_OK = 90000100;
    protected Activity mAdActivity;
    protected String mSelfAdId;
    protected int mAdType;
    protected boolean mAutoShow;
    protected boolean mExcluded;
    protected boolean mInternet;

    /** Reports no network to the listener when offline. */
    protected boolean haveInternet(LbSplashAdListener listener) {
        if (!mInternet && listener != null) {
            listener.onNoNetwork();
        }
        return mInternet;
    }

    protected boolean checkParams(Activity activity, String adId) {
        return activity != null && adId != null;
    }

    protected int checkState() {
        return STATE_OK;
    }

    protected boolean isValied() {
        return true;
    }

    protected boolean contains(int code, int[] codes) {
        for (int c : codes) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }

    protected void onNoAd(LbSplashAdListener listener, int code) {
        if (listener != null) {
            listener.onNoAd(code);
        }
    }

    protected void onAdShow(LbSplashAdListener listener) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    protected void onAdClick(LbSplashAdListener listener) {
        if (listener != null) {
            listener.onAdClick();
        }
    }
}

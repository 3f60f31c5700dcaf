/*
 * Holds a GroMore splash ad together with its view and container for the splash-eye phase. show
 * stores the listener and passes the splash view to its animation-start callback. onFinished asks
 * the ad to show its click-eye view in the stored container. getSuggestedSize converts the ad's
 * minimum window size from dp to pixels. destroy detaches the view and drops the ad, view and
 * listener, after which onFinished does nothing and getSuggestedSize returns null.
 */
package com.velrilio.gromore;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.velrilio.sdk.splash.IWMSplashEyeAd;
import com.velrilio.sdk.splash.WMSplashEyeAdListener;

public class GroSplashEyeAd implements IWMSplashEyeAd {

    private GMSplashAd splashAD = null;
    private View splashView = null;
    private ViewGroup viewGroup = null;
    public  WMSplashEyeAdListener mSplashEyeAdListener;

    public GroSplashEyeAd(GMSplashAd ad, View splashView,ViewGroup viewGroup){
        splashAD = ad;
        this.splashView = splashView;
        this.viewGroup = viewGroup;
    }

    @Override
    public View getSplashView() {
        return splashView;
    }

    public WMSplashEyeAdListener getSplashEyeAdListener() {
        return mSplashEyeAdListener;
    }

    @Override
    public void destroy() {
        try {
            mSplashEyeAdListener = null;
            if (splashView != null) {
                // Detaching lets the view be released; the parent is cast to ViewGroup, and any
                // failure is only printed.
                if (splashView.getParent() != null) {
                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                }
                splashView = null;
            }
            splashAD = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int[] getSuggestedSize(Context context) {
        // Returns null after destroy, for a null context, or when the size array has fewer than
        // two entries.
        if (splashAD != null && context != null) {
            int[] size = splashAD.getMinWindowSize();
            if (size != null && size.length >= 2) {
                int[] result = new int[2];
                result[0] = dp2px(context, size[0]);
                result[1] = dp2px(context, size[1]);
                return result;
            }
        }
        return null;
    }

    @Override
    public void onFinished() {
        if(splashAD != null){
            // Uses the container given at construction, which destroy does not clear.
            splashAD.showSplashClickEyeView(viewGroup);
        }
    }

    @Override
    public void show(Context context, Rect rect, WMSplashEyeAdListener adListener) {
        try {
            mSplashEyeAdListener = adListener;
            if (mSplashEyeAdListener != null) {
                // The listener receives the splash view from construction, or null once destroy
                // has run.
                mSplashEyeAdListener.onAnimationStart(splashView);
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 33 dp at density 2.75 gives 90.75
        // + 0.5 = 91.25, so 91.
        return (int) (dpValue * scale + 0.5f);
    }
}

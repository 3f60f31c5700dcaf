/*
 * Requests a splash ad through an ad SDK and reports each stage of its life to the shared ad-seat
 * manager. showAd starts the platform SDK once per platform object, builds a request, creates the
 * splash ad with a listener and starts a load without display. Display happens later, in the
 * load-success callback, into adParent. Each callback records stats and then hands the outcome to
 * adseatmgr.listenerInternal: onFail on a failed load, onShow once presented, and onSuccess when
 * closed. The static mWMSplashAD is shared between showAd and those callbacks.
 */
package com.pn.adlib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.splash.IWMSplashEyeAd;
import com.velrilio.sdk.splash.WMSplashAd;
import com.velrilio.sdk.splash.WMSplashAdListener;
import com.velrilio.sdk.splash.WMSplashAdRequest;

/**
 * Holds the most recent splash ad in a static field so the load callback can call showAd on it.
 * Each showAd call replaces it, so only one splash per process is tracked at a time; a failed load
 * or a close clears it.
 */
public class SigmobMilAdSeat {
    public static WMSplashAd mWMSplashAD;

    /**
     * Splash seat for this platform; adid, adPlform and adseatmgr are inherited from
     * AdManager.OpenAdSeat and are read inside the listener callbacks.
     */
    static public class SigmobMilOpenAdSeat extends AdManager.OpenAdSeat {
        @Override
        public void showAd(final Activity act, final View adParent, final int nAdSeatIdx) {
            // Captured once so the fail and show stats can log the milliseconds since the request
            // began; a show 850 ms later logs 850 under the platform's "show" key.
            final long begtime = System.currentTimeMillis();
            // The flag is set right after startWithAppId returns, without waiting for any result
            // from the SDK, so later calls for the same platform skip the start.
            if (!adPlform.isinit) {
                WindMillAd.sharedAds().startWithAppId(act.getApplicationContext(), adPlform.appid);
                adPlform.isinit = true;
            }

            if (adPlform.isinit) {
                WMSplashAdRequest wmSplashAdRequest = new WMSplashAdRequest(adid, null, null);
                wmSplashAdRequest.setDisableAutoHideAd(true);
                // The listener is attached at construction, so every callback below uses the
                // nAdSeatIdx and begtime captured by this call.
                mWMSplashAD = new WMSplashAd(act, wmSplashAdRequest, new WMSplashAdListener() {
                    @Override
                    public void onSplashAdClicked(AdInfo adInfo) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashAdClicked");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "click");
                        // Each event is counted three ways: for the ad type, for the platform, and
                        // for the platform with the seat index prefixed by "l"; index 2 gives
                        // "l2click".
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"click");
                    }

                    @Override
                    public void onSplashAdFailToLoad(WindMillError windMillError, String id) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashAdFailToLoad s = " + windMillError.getMessage());

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"reqfail");

                        // Elapsed time from begtime to the failure, logged under the platform's
                        // "fail" key.
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - begtime);

                        // Cleared before the manager is told of the failure, so the field no
                        // longer points at the failed ad when onFail runs.
                        mWMSplashAD = null;
                        adseatmgr.listenerInternal.onFail();
                    }

                    @Override
                    public void onSplashAdSuccessLoad(String id) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashAdSuccessLoad s = " + id);

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"reqsuc");
                        // Loaded only; show it now in the given container
                        mWMSplashAD.showAd((ViewGroup) adParent);
                    }

                    @Override
                    public void onSplashAdSuccessPresent(AdInfo adInfo) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashAdSuccessPresent s = ");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "show");
                        // The "r"-prefixed key counts shows per seat index for the ad type across
                        // all platforms, while the "l" keys are per platform.
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "r"+nAdSeatIdx+"show");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show", System.currentTimeMillis() - begtime);
                        adseatmgr.listenerInternal.onShow();
                    }

                    @Override
                    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashClosed s = ");

                        // Closing the splash is what this seat reports to the manager as success.
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r"+nAdSeatIdx+"onsuc");
                        mWMSplashAD = null;
                        adseatmgr.listenerInternal.onSuccess();
                    }
                });
                // Starts the load only; the "req" stats below are recorded as soon as the request
                // is issued, before any callback reports a result.
                mWMSplashAD.loadAdOnly();
                adseatmgr.admgr.toastShort(adPlform.strName
                        , "loadAdOnly appkey = " + adPlform.appid + ", adid = " + adid);

                adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "req");
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"req");
            } else {
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail"
                        , System.currentTimeMillis() - begtime);
                adseatmgr.listenerInternal.onFail();
            }
        }
    }
}

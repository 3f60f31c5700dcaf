/*
 * Requests a splash ad from a second ad SDK and reports results to the seat manager in the same
 * stat scheme as the other open-ad seats. showAd builds one listener first, then either
 * initializes the SDK and loads the ad from the init-success callback, or loads at once when the
 * platform is already marked initialized. The SDK is given adParent as its container when the ad
 * is created. Skip and next are both reported as success, no ad and no network as failure, and a
 * failed init also reports failure. The platform's isinit flag is shared by every seat of that
 * platform and is set only when init succeeds.
 */
package com.pn.adlib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lb.lbsdk.ad.LBSDK;
import com.lb.lbsdk.ad.LbSplashAd;
import com.lb.lbsdk.ad.i.LbSDKInitListener;
import com.lb.lbsdk.ad.i.LbSplashAdListener;

public class ZxAdAdSeat {
    static public class ZXADOpenAdSeat extends AdManager.OpenAdSeat {
        @Override
        public void showAd(final Activity act, final View adParent, final int nAdSeatIdx) {
            final long begtime = System.currentTimeMillis();

            // Built once up front so the init-callback path and the already-initialized path load
            // with the same handlers and the same begtime.
            LbSplashAdListener adListener = new LbSplashAdListener() {
                @Override
                public void onAdClick() {
                    adseatmgr.admgr.toastShort(adPlform.strName + "onAdClick");

                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "click");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "click");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"click");
                }

                @Override
                public void onAdShow() {
                    adseatmgr.admgr.toastShort(adPlform.strName + "onAdShow");

                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "show");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "r"+nAdSeatIdx+"show");

                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"show");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show", System.currentTimeMillis() - begtime);
                    adseatmgr.listenerInternal.onShow();
                }

                // Skipping the splash is treated like it finishing: counted as "onsuc" for its
                // seat index and reported as success.
                @Override
                public void onAdSkip() {

                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r"+nAdSeatIdx+"onsuc");
                    adseatmgr.listenerInternal.onSuccess();
                }

                // The end of the splash, counted and reported the same way as a skip.
                @Override
                public void onNext() {
                    adseatmgr.admgr.toastShort(adPlform.strName + "onNext");

                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r"+nAdSeatIdx+"onsuc");
                    adseatmgr.listenerInternal.onSuccess();
                }

                // A missing ad counts as a request failure with its elapsed time, then the manager
                // is told through onFail.
                @Override
                public void onNoAd(int i) {
                    adseatmgr.admgr.toastShort(adPlform.strName + "onNoAd");

                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"reqfail");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - begtime);
                    adseatmgr.listenerInternal.onFail();
                }

                // Recorded like a missing ad: the three "reqfail" counts, the elapsed "fail" time,
                // then onFail.
                @Override
                public void onNoNetwork() {
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"reqfail");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - begtime);
                    adseatmgr.listenerInternal.onFail();
                }
            };

            // First use of this platform initializes asynchronously; the ad is requested only
            // inside onInitSuccess, so showAd returns before any load begins.
            if (!adPlform.isinit) {
                adseatmgr.admgr.toastShort(adPlform.strName + " SDK初始化开始");

                LBSDK.init(act.getApplicationContext(), adPlform.appid, new LbSDKInitListener() {
                    @Override
                    public void onInitSuccess() {
                        // Set only here, so a failed init leaves the next showAd to attempt init
                        // again.
                        adPlform.isinit = true;
                        adseatmgr.admgr.toastShort(adPlform.strName + "SDK初始化成功");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "req");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"req");
                        // adParent must be a ViewGroup, or this cast throws ClassCastException
                        // inside the init callback.
                        LbSplashAd splashAd = new LbSplashAd(act, (ViewGroup) adParent,
                                adid, adListener);
                        splashAd.load();
                    }

                    @Override
                    public void onInitFail(int code) {
                        adseatmgr.admgr.toastShort(adPlform.strName + " SDK初始化失败，错误: " + code);
                        // Reset to false so a later showAd retries init; the time until the
                        // failure is logged under the platform's "fail" key.
                        adPlform.isinit = false;
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail"
                                , System.currentTimeMillis() - begtime);
                        adseatmgr.listenerInternal.onFail();
                    }
                });
            } else {
                // Already initialized: the same "req" stats and load as the init path, but done
                // directly in this call.
                adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "req");
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l"+nAdSeatIdx+"req");
                LbSplashAd splashAd = new LbSplashAd(act, (ViewGroup) adParent,
                        adid, adListener);
                adseatmgr.admgr.toastShort(adPlform.strName, "req = " + adPlform.appid + ", adid = " + adid);
                splashAd.load();
            }
        }
    }
}

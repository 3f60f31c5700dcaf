/*
 * Requests a splash ad from the BeiZi SDK for one ad seat and shows it in a container the caller
 * passes in once the ad loads. showAd initialises the SDK the first time it runs for its platform,
 * builds the SplashAd with a listener, starts loading, then records request statistics. Each
 * listener callback records statistics at up to three levels: ad type, platform, and platform plus
 * seat index. The failure, show and close callbacks also report onFail, onShow or onSuccess to the
 * seat manager's internal listener.
 */
package com.pn.adlib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.beizi.ad.AdListener;
import com.beizi.ad.BeiZi;
import com.beizi.ad.SplashAd;

public class AdScopeAdSeat {
    /**
     * Shared by every seat instance, and each showAd call replaces it. The listener reads this
     * field rather than a local, so onAdLoaded shows whichever splash was created last.
     */
    public static SplashAd mSplashAd;

    //AdScope开屏广告
    public static class AdScopeOpenAdSeat extends AdManager.OpenAdSeat {
        /**
         * Initializes the AdScope SDK once per platform, then requests a splash that is shown into
         * the given view once it loads.
         */
        @Override
        public void showAd(Activity act, View view, int nAdSeatIdx) {

            //开始计时
            long bt = System.currentTimeMillis();

            // The flag lives on the platform object, so seats that share a platform initialise the
            // SDK only on the first showAd among them.
            if (!this.adPlform.isinit) {
                BeiZi.init(act.getApplicationContext(), this.adPlform.appid);
                this.adPlform.isinit = true;
            }
            mSplashAd = new SplashAd(act, this.adid, new AdListener() {
                @Override
                public void onAdLoaded() {
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqsuc");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqsuc");
                    // Seat-level keys prefix the index with "l", so seat 2 logs "l2reqsuc".
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqsuc");
                    // The container is cast to ViewGroup here, so a View that is not a ViewGroup
                    // fails only after the ad has loaded.
                    mSplashAd.show((ViewGroup) view);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adseatmgr.admgr.toastShort(adPlform.strName, "reqfail, code = " + errorCode);
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                    // Elapsed milliseconds since showAd began, so failure and show times include
                    // SDK initialisation as well as loading.
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                    adseatmgr.listenerInternal.onFail();
                }

                @Override
                public void onAdShown() {
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "show");
                    // The show event adds an ad-type key with an "r" seat prefix, so seat 0 gives
                    // "r0show".
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "r" + nAdSeatIdx + "show");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "show");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show", System.currentTimeMillis() - bt);
                    adseatmgr.listenerInternal.onShow();
                }

                @Override
                public void onAdClicked() {
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "click");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "click");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "click");
                }

                @Override
                public void onAdClosed() {
                    // Closing the splash, not showing it, is what reports onSuccess to the seat
                    // manager.
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r" + nAdSeatIdx + "onsuc");
                    adseatmgr.listenerInternal.onSuccess();
                }
            }, this.timeout);
            // The "req" statistics below are written only after loadAd returns.
            mSplashAd.loadAd();

            adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
            adseatmgr.admgr.StatStr(adseatmgr.adtype, this.adPlform.strName, "req");
            adseatmgr.admgr.StatStr(adseatmgr.adtype, this.adPlform.strName, "l" + nAdSeatIdx + "req");
        }
    }
}

/*
 * Shows a full-screen splash ad for one ad seat through the mediation SDK. It initialises the SDK
 * once per platform object, builds a splash ad with an event listener, and requests it sized to
 * the screen. It shows the ad in the caller's container only after the load succeeds. Each stage
 * records counters through StatStr on the shared manager, keyed by ad type, platform name and seat
 * index. Outcomes go to the seat manager's internal listener as onShow, onSuccess or onFail.
 */
package com.pn.adlib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Holds the splash seat as a static nested class and has no state of its own.
 */
public class GromoreAdSeat {
    //穿山甲开屏广告位
    public static class GromoreOpenAdSeat extends AdManager.OpenAdSeat {
        /**
         * Starts loading and showing one splash ad and returns at once; the result arrives later
         * through the SDK callbacks, not through a return value.
         */
        @Override
        public void showAd(final Activity act, View view, int nAdSeatIdx) {

            // Start time for the elapsed durations passed with the "show" and "fail" counters; it
            // is taken before SDK init, so those figures include init time as well as load time.
            long bt = System.currentTimeMillis();
            try {
                // The isinit flag lives on the platform object, so every seat sharing that object
                // initialises the SDK only once. It is set only after initialize returns; if
                // initialize throws, the flag stays false, the catch block reports failure, and
                // the next call tries again.
                if(!this.adPlform.isinit){
                    GMAdConfig config = new GMAdConfig.Builder()
                            .setAppId(adPlform.appid)
                            .setAppName("lizhi")
                            .setDebug(this.adseatmgr.admgr.isDebug)
                            .setPangleOption(new GMPangleOption.Builder()
                                    .setTitleBarTheme(1)
                                    .build())
                            .build();

                    GMMediationAdSdk.initialize(act.getApplicationContext(),config);
                    adPlform.isinit = true;
                }

                if(this.adPlform.isinit){
                    // The listener is attached before loadAd, so it is already in place when the
                    // loaded ad is shown later in onSplashAdLoadSuccess.
                    GMSplashAd ttSplashAd = new GMSplashAd(act,this.adid);
                    ttSplashAd.setAdSplashListener(new GMSplashAdListener() {
                        @Override
                        public void onAdClicked() {
                            // Clicks are counted at three levels: all seats of this ad type, this
                            // platform, and this platform plus seat index (index 2 gives
                            // "l2click").
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"click");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"click");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"l" + nAdSeatIdx + "click");
                        }

                        // 广告消失
                        @Override
                        public void onAdDismiss() {
                            // A dismissal counts as success; here the "r"-prefixed key is filed
                            // under the platform name, while onAdShow files its "r" key under the
                            // ad type only.
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"onsuc");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"r" + nAdSeatIdx +"onsuc");
                            adseatmgr.listenerInternal.onSuccess();
                        }

                        @Override
                        public void onAdShow() {
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"show");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"r" + nAdSeatIdx + "show");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"show");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"l" + nAdSeatIdx + "show");
                            // This overload also records the milliseconds since bt, so show
                            // latency can be compared per platform.
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"show",System.currentTimeMillis() - bt);
                            adseatmgr.listenerInternal.onShow();
                        }

                        // 广告展示失败
                        @Override
                        public void onAdShowFail(@NonNull AdError error) {
                            adseatmgr.admgr.toastShort(adPlform.strName,"showfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"showfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"r" + nAdSeatIdx + "showfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"showfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"l" + nAdSeatIdx + "showfail");
                            adseatmgr.listenerInternal.onFail();
                        }

                        // 广告跳过
                        @Override
                        public void onAdSkip() {
                            // Skipping is reported exactly like a dismissal, with the same
                            // counters and an onSuccess call.
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"onsuc");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"r" + nAdSeatIdx +"onsuc");
                            adseatmgr.listenerInternal.onSuccess();
                        }
                    });
                    // The image size is the full screen width and height. The seat's timeout is
                    // passed unconverted, only narrowed to int; the other seat converts it to
                    // whole seconds.
                    GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                            .setImageAdSize(UIUtils.getScreenWidth(act), UIUtils.getScreenHeight(act))
                            .setTimeOut((int) this.timeout)
                            .setSplashButtonType(1)
                            .setDownloadType(1)
                            .setBidNotify(true)
                            .setSplashShakeButton(true)
                            .build();

                    // The request counters are recorded before loadAd is called, so they come
                    // ahead of any counters the load callbacks record.
                    adseatmgr.admgr.StatStr(adseatmgr.adtype,"req");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype,this.adPlform.strName,"req");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype,this.adPlform.strName, "l" + nAdSeatIdx + "req");
                    ttSplashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
                        @Override
                        public void onAdLoadTimeout() {
                            // A load timeout is counted as "reqfail", plus a "fail" entry with its
                            // elapsed time, the same as an SDK load error.
                            adseatmgr.admgr.toastShort(adPlform.strName + "获取广告超时");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"fail",System.currentTimeMillis() - bt);
                            adseatmgr.listenerInternal.onFail();
                        }

                        @Override
                        public void onSplashAdLoadFail(@NonNull AdError adError) {
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                            adseatmgr.admgr.toastShort(adPlform.strName + "_GetAdFailed, info = " + adError.message);
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"fail",System.currentTimeMillis() - bt);
                            adseatmgr.listenerInternal.onFail();
                        }

                        @Override
                        public void onSplashAdLoadSuccess() {
                            // Showing happens only here, once the load has succeeded. It shows
                            // into the view passed to showAd, which must be a ViewGroup. This code
                            // runs later as a callback, so a failing cast here is not caught by
                            // the catch block in showAd.
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"reqsuc");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype,"reqsuc");
                            //在拉取到广告后展示开屏广告
                            if (null != ttSplashAd) {
                                ttSplashAd.showAd((ViewGroup)view);
                            }
                        }
                    });
                }else{
                    //初始化失败
                    adseatmgr.admgr.toastShort(adPlform.strName + "初始化失败");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"fail",System.currentTimeMillis() - bt);
                    adseatmgr.listenerInternal.onFail();
                }
            }
            catch (Exception e){
                // Catches exceptions thrown synchronously by init, by building the ad and slot, or
                // by starting the load. It records a "fail" entry with the elapsed time and calls
                // onFail.
                adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"fail",System.currentTimeMillis() - bt);
                adseatmgr.listenerInternal.onFail();
            }
        }
    }
}

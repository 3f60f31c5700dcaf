/*
 * Loads and shows three kinds of ads through the TTAdSdk library: native express stream ads,
 * reward videos and splash (open) ads, each as a subclass of an AdManager seat type. Each showAd
 * first makes sure the SDK is initialised for the seat's platform object. It polls the shared
 * isinit and isinitfailed flags on the calling thread for up to the seat timeout, then builds an
 * AdSlot, requests the ad and reports the outcome through adseatmgr.listenerInternal. Stream and
 * reward ads come back as wrapper objects through onLoaded and are shown later by the static
 * render methods. Splash ads go into the given parent view as soon as they load. Request, failure,
 * show, click and close events are passed to adseatmgr.admgr.StatStr at overall, per-platform and
 * per-seat-index levels.
 */
package com.pn.adlib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static nested seat classes and has no state of its own.
 */
public class PangelAdSeat {

    /**
     * Stream seat: showAd loads express ads and wraps them in StreamAD objects, and streamAdRender
     * is later given one of those ads to render into a container.
     */
    public static class PangelStreamAdSeat extends AdManager.StreamAdSeat {
        /**
         * Registers the interaction listener before render() is called, so the render result and
         * later show and click events are delivered to it. Stat keys include nAdSeatIdx, so with
         * index 2 the per-seat show key is "l2show". Nothing here calls listenerInternal; a render
         * failure is only recorded as stats.
         */
        public static void streamAdRender(Activity activity, ViewGroup viewGroup,
                                   final AdManager.StreamAdSeat adSeat, final int nAdSeatIdx,
                                   TTNativeExpressAd pangelad) {

            pangelad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    // Replaces whatever the container held, so each successful render leaves the
                    // ad view as the only child added here.
                    viewGroup.removeAllViews();
                    viewGroup.addView(view);
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    // Render failure is recorded at three levels: overall, for this platform, and
                    // for this platform with the seat index prefixed by "l".
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "showfail");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "showfail");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + nAdSeatIdx + "showfail");
                }

                @Override
                public void onAdClicked(View view, int type) {

                    // Clicks are counted at the same three levels, and the container is left
                    // unchanged.
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "click");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "click");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + nAdSeatIdx + "click");
                }

                @Override
                public void onAdShow(View view, int type) {
                    // Shows only produce stats; no listener call is made for stream ads.
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "show");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "show");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + nAdSeatIdx + "show");
                }
            });

            pangelad.render();
        }

        @Override
        public void showAd(final Activity activity, final int nAdWidth, final int nAdHeight, final int nAdSeatIdx) {
            // Start time: every "fail" stat reports the milliseconds since here, so the init wait
            // is included in it.
            final long bt = System.currentTimeMillis();
            try {
                // Initialises the SDK only while the shared platform object is not yet marked as
                // initialised. Once one seat succeeds, later calls on any seat sharing adPlform
                // pass through the wait loop at once.
                if (adPlform.isinit == false) {

                    TTAdConfig config = new TTAdConfig.Builder()
                            .appId(adPlform.appid)
                            .useTextureView(true)
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .directDownloadNetworkType(4)
                            .supportMultiProcess(true)
                            .asyncInit(true)
                            .appName("A")
                            .debug(adseatmgr.admgr.isDebug())
                            .build();

                    String _sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
                    String s = ("Pangel version = " + _sdkVersion);
                    // Cleared before init, so a failure left over from an earlier attempt does not
                    // end this wait at once.
                    adPlform.isinitfailed = false;
                    // Init is asynchronous, and its callbacks only set the flags that the loop
                    // below polls.
                    TTAdSdk.init(activity, config, new TTAdSdk.InitCallback() {
                        @Override
                        public void fail(int code, String msg) {
                            // A failure shows the SDK code and message in a toast and ends the
                            // wait through isinitfailed.
                            adseatmgr.admgr.toastShort(adPlform.strName + "初始化失败" + " i = " + code + ", s = " + msg);
                            adPlform.isinitfailed = true;

                        }

                        @Override
                        public void success() {
                            adPlform.isinit = true;
                        }
                    });
                }

                // The default wait is 3000 ms and a positive seat timeout replaces it. With a
                // timeout of 0 or below the wait is still 3000 ms, and with 5000 it is up to 5000
                // ms.
                long _nTimeout = 3000;
                if (timeout > 0)
                    _nTimeout = timeout;
                long lSystemTime = System.currentTimeMillis();
                // Polls every millisecond on the calling thread until init succeeds, init fails or
                // the wait runs out. If time runs out, isinit is still false and the else branch
                // reports failure, though a success that arrives later still sets isinit for the
                // next call.
                while (adPlform.isinit == false && adPlform.isinitfailed == false) {
                    if (System.currentTimeMillis() - lSystemTime > _nTimeout)
                        break;

                    // Sleep can throw InterruptedException, which the catch at the end turns into
                    // onFail.
                    Thread.sleep(1);
                }

                // Reached with isinit true either from an earlier call or from a success within
                // the wait.
                if (adPlform.isinit) {

                    // A new TTAdNative is created on each call from the current activity.
                    TTAdNative pangelAdNative = TTAdSdk.getAdManager().createAdNative(activity);

                    // 屏幕的宽
                    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);

                    // An argument of -1 selects the default: the screen width in dp for the width,
                    // and 0 for the height, which is never filled from the screen.
                    int nWidth = 0;
                    int nHeight = 0;
                    if (nAdWidth != -1)
                        nWidth = nAdWidth;
                    else {
                        // The screen width in dp: 1080 px at density 2.75 gives 392.
                        nWidth = (int) (dm.widthPixels / dm.density);
                    }


                    if (nAdHeight != -1)
                        nHeight = nAdHeight;

                    // Asks for one ad of the computed width and height, using the seat's adid
                    // field as the code id.
                    AdSlot adSlot = new AdSlot.Builder().setCodeId(adid).setSupportDeepLink(true).setAdCount(1)
                            .setExpressViewAcceptedSize(nWidth, nHeight)
                            .setAdLoadType(TTAdLoadType.PRELOAD)
                            .build();

                    adseatmgr.admgr.toastShort(adPlform.strName, "req = " + adPlform.appid + ", adid = " + adid);
                    // Counted before the load call, so every request is recorded even if it later
                    // fails or never answers.
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "req");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "req");

                    pangelAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int i, String s) {

                            adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                            // Besides the three reqfail stats, the elapsed time since bt is
                            // recorded under "fail" for this platform.
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                            adseatmgr.listenerInternal.onFail();
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                            // reqsuc is recorded before the list is checked, so a null or empty
                            // list still counts as reqsuc in the stats yet ends in onFail.
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqsuc");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqsuc");

                            if (list == null || list.size() == 0) {
                                adseatmgr.listenerInternal.onFail();
                                return;
                            }

                            // The request asks for one ad, but every ad in the list is wrapped
                            // with this seat and its index, so streamAdRender can later be called
                            // with the right seat and stat keys.
                            ArrayList<AdManager.StreamAD> ads = new ArrayList<AdManager.StreamAD>();
                            for (TTNativeExpressAd ttNativeExpressAd : list) {
                                AdManager.StreamAD stream = new AdManager.StreamAD(PangelStreamAdSeat.this, nAdSeatIdx);
                                stream.pangelad = ttNativeExpressAd;
                                ads.add(stream);

                            }
                            // All wrappers go to onLoaded together in one list.
                            adseatmgr.listenerInternal.onLoaded(ads);

                        }
                    });
                } else {
                    adseatmgr.admgr.toastShort(adPlform.strName + "初始化失败");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                    adseatmgr.listenerInternal.onFail();
                }
            } catch (Exception e) {
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                adseatmgr.listenerInternal.onFail();
            }
        }

    }

    /**
     * Reward video seat: showAd loads a video and returns it through onLoaded once it is cached,
     * and rewardvideoRender then plays it and turns its events into listener calls.
     */
    public static class PangelRewardVideoAdSeat extends AdManager.RewardVideoAdSeat {

        /**
         * Sets the reward listener before showRewardVideoAd, so every playback event is delivered
         * to it. Closing the video calls onSuccess whether or not a reward was verified, and the
         * reward itself is reported separately through onReward.
         */
        public static void rewardvideoRender(final Activity activity,
                                   final AdManager.RewardVideoAdSeat adSeat, final int nAdSeatIdx,
                                   final AdManager.RewardVideoAD rewardVideoAd) {

            rewardVideoAd.pangelad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onAdShow");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "show");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "show");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + nAdSeatIdx + "show");
                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {
                    adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onAdClose");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "videoclose");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "videoclose");
                    adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + nAdSeatIdx + "videoclose");

                    // onSuccess fires on every close, after the three videoclose stats.
                    adSeat.adseatmgr.listenerInternal.onSuccess();
                }

                @Override
                public void onVideoComplete() {
                    adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onVideoComplete");

                }

                @Override
                public void onVideoError() {
                    adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onVideoError");
                    // A playback error is reported as onFail, and no stat is recorded for it.
                    adSeat.adseatmgr.listenerInternal.onFail();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errCode, String errMsg) {

                    // onReward is called only when the SDK marks the reward as verified; the
                    // amount, name and error fields are ignored.
                    if (rewardVerify)
                        adSeat.adseatmgr.listenerInternal.onReward(rewardVideoAd);


                }

                // Has no @Override, so it compiles whether or not the listener interface declares
                // it, and it does nothing.
                public void onRewardArrived(boolean b, int i, Bundle bundle) {

                }

                @Override
                public void onSkippedVideo() {
                    // A skip is only shown as a toast; it neither records a stat nor calls the
                    // listener.
                    adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onSkippedVideo");
                }
            });

            // Playback starts immediately on the given activity.
            rewardVideoAd.pangelad.showRewardVideoAd(activity);

        }

        @Override
        public void showAd(final String userId, final String ext, final Activity activity, final int nAdSeatIdx) {
            final long bt = System.currentTimeMillis();
            try {
                if (adPlform.isinit == false) {

                    TTAdConfig config = new TTAdConfig.Builder()
                            .appId(adPlform.appid)
                            .useTextureView(true)
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .directDownloadNetworkType(4)
                            .supportMultiProcess(true)
                            .asyncInit(true)
                            .appName("A")
                            .debug(adseatmgr.admgr.isDebug())
                            .build();

                    String _sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
                    String s = ("Pangel version = " + _sdkVersion);
                    adPlform.isinitfailed = false;
                    TTAdSdk.init(activity, config, new TTAdSdk.InitCallback() {
                        @Override
                        public void fail(int code, String msg) {
                            adseatmgr.admgr.toastShort(adPlform.strName + "初始化失败" + " i = " + code + ", s = " + msg);
                            adPlform.isinitfailed = true;

                        }

                        @Override
                        public void success() {
                            adPlform.isinit = true;
                        }
                    });
                }

                long _nTimeout = 3000;
                if (timeout > 0)
                    _nTimeout = timeout;
                long lSystemTime = System.currentTimeMillis();
                // Same polling as the stream seat: it runs at most for the wait time and checks
                // every millisecond.
                while (adPlform.isinit == false && adPlform.isinitfailed == false) {
                    if (System.currentTimeMillis() - lSystemTime > _nTimeout)
                        break;

                    Thread.sleep(1);
                }

                if (adPlform.isinit) {

                    // The reward size always comes from the full screen in dp, and the caller
                    // cannot choose it.
                    TTAdNative pangelAdNative = TTAdSdk.getAdManager().createAdNative(activity);
                    // 屏幕的宽
                    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    // Both sizes are the screen's in dp. For example, 1080 x 2340 at density 2.75
                    // gives 392 x 850.
                    int nWidth =  dm.widthPixels;
                    int nHeight = dm.heightPixels;

                    nWidth = (int) (nWidth / dm.density);
                    nHeight = (int) (nHeight / dm.density);
                    // Orientation 1 is passed as is. The sizes are the dp values computed above.
                    AdSlot adSlot = new AdSlot.Builder().setCodeId(adid).setExpressViewAcceptedSize(nWidth, nHeight).setOrientation(1)
                            .setAdLoadType(TTAdLoadType.PRELOAD)
                            .setUserID(userId).setExt(ext)
                            .build();

                    // Records req at the same three levels as the stream seat, but shows no toast.
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "req");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "req");

                    pangelAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            // A load error shows the SDK message, records reqfail at three levels
                            // plus the elapsed fail time, then calls onFail.
                            adseatmgr.admgr.toastShort(adPlform.strName + ", err = " + msg);
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                            adseatmgr.listenerInternal.onFail();

                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                            // Only a null ad leads to a report here; a non-null ad is not passed
                            // on, because onLoaded is sent from the cached callback below.
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqsuc");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqsuc");
                            if (ttRewardVideoAd == null) {
                                adseatmgr.listenerInternal.onFail();
                                return;
                            }

                        }

                        // The no-argument cached variant does nothing; only the variant that
                        // receives the ad calls onLoaded.
                        @Override
                        public void onRewardVideoCached() {

                        }

                        @Override
                        public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                            adseatmgr.admgr.toastShort(adPlform.strName + "onRewardVideoCached");
                            if (ttRewardVideoAd == null) {
                                adseatmgr.listenerInternal.onFail();
                                return;
                            }

                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "videocache");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, "videocache");
                            ArrayList<AdManager.RewardVideoAD> ads = new ArrayList<AdManager.RewardVideoAD>();
                            AdManager.RewardVideoAD rewardVideo = new AdManager.RewardVideoAD(PangelRewardVideoAdSeat.this, nAdSeatIdx);
                            rewardVideo.pangelad = ttRewardVideoAd;
                            ads.add(rewardVideo);

                            adseatmgr.listenerInternal.onLoaded(ads);
                        }
                    });


                } else {
                    // Reached when init failed or the wait ran out, so no load is attempted.
                    adseatmgr.admgr.toastShort(adPlform.strName + "初始化失败");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                    adseatmgr.listenerInternal.onFail();
                }
            } catch (Exception e) {
                // Any exception, including an interrupt during the wait, is reported as a failure
                // with the elapsed time.
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                adseatmgr.listenerInternal.onFail();
            }
        }

    }
//TT Splash ADs

    public static class PangelOpenAdSeat extends AdManager.OpenAdSeat {

        @Override
        public void showAd(final Activity activity, final View adParent, final int nAdSeatIdx) {
            final long bt = System.currentTimeMillis();
            try {
                if (adPlform.isinit == false) {
                    TTAdConfig config = new TTAdConfig.Builder()
                            .appId(adPlform.appid)
                            .useTextureView(true)
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .directDownloadNetworkType(4)
                            .supportMultiProcess(true)
                            .asyncInit(true)
                            .appName("A")
                            .debug(adseatmgr.admgr.isDebug())
                            .build();

                    String _sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
                    String s = ("Pangel version = " + _sdkVersion);
                    adPlform.isinitfailed = false;
                    TTAdSdk.init(activity, config, new TTAdSdk.InitCallback() {
                        @Override
                        public void fail(int code, String msg) {
                            adseatmgr.admgr.toastShort(adPlform.strName + "初始化失败" + " i = " + code + ", s = " + msg);
                            adPlform.isinitfailed = true;

                        }

                        @Override
                        public void success() {
                            adPlform.isinit = true;
                        }
                    });
                }

                // The init wait defaults to 3000 ms, but the load call below receives the raw
                // timeout. With a timeout of 0, the wait lasts 3000 ms while the load is given 0.
                long _nTimeout = 3000;
                if (timeout > 0)
                    _nTimeout = timeout;
                long lSystemTime = System.currentTimeMillis();
                while (adPlform.isinit == false && adPlform.isinitfailed == false) {
                    if (System.currentTimeMillis() - lSystemTime > _nTimeout)
                        break;
                    Thread.sleep(1);
                }

                if (adPlform.isinit) {

                    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);

                    // Counts the request with MobclickAgent under the platform name followed by
                    // "_GetAd".
                    MobclickAgent.onEvent(activity, adPlform.strName + "_GetAd");
                    TTAdNative pangelAdNative = TTAdSdk.getAdManager().createAdNative(activity);

                    // Sizes here are in pixels, unlike the dp sizes of the other seats: a 1080 x
                    // 2340 screen gives 1080 x 2340 for both the image size and the express size.
                    AdSlot adSlot = new AdSlot.Builder().setCodeId(adid).setImageAcceptedSize(dm.widthPixels, dm.heightPixels).setExpressViewAcceptedSize(dm.widthPixels, dm.heightPixels)
                            .setAdLoadType(TTAdLoadType.LOAD).build();

                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "req");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "req");

                    // Timeouts and errors are reported the same way: three reqfail stats, the
                    // elapsed fail time and onFail.
                    pangelAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                            adseatmgr.admgr.toastShort(adPlform.strName + "_GetAdFailed, info = " + code + ", s = " + msg);
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                            adseatmgr.listenerInternal.onFail();
                        }

                        @Override
                        public void onTimeout() {
                            adseatmgr.admgr.toastShort(adPlform.strName + "获取广告超时");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                            adseatmgr.listenerInternal.onFail();
                        }

                        @Override
                        public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                            // A null ad and an ad without a splash view both end in onFail with
                            // reqfail stats; only the null ad also shows a toast.
                            if (ttSplashAd == null) {
                                adseatmgr.admgr.toastShort(adPlform.strName + " ad is null");
                                adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                                adseatmgr.listenerInternal.onFail();
                                return;
                            }

                            // The splash view is what gets placed in the parent; without it
                            // nothing can be shown.
                            View view = ttSplashAd.getSplashView();
                            if (view == null) {
                                adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                                adseatmgr.listenerInternal.onFail();
                                return;
                            }


                            ((ViewGroup) adParent).removeAllViews();
                            ((ViewGroup) adParent).addView(view);

                            // reqsuc is recorded only after the view is in the parent, so a null
                            // ad or a missing view never counts as a success.
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqsuc");
                            adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqsuc");
                            // Maps splash events to listener calls: a show calls onShow, and both
                            // a skip and a finished display call onSuccess.
                            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int i) {
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "click");
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "click");
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "click");

                                }

                                @Override
                                public void onAdShow(View view, int i) {
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "show");
                                    // Adds a key of "r" plus the index with no platform, so index
                                    // 0 gives "r0show" next to the per-platform "l0show". The last
                                    // stat call records the time since bt, which includes both the
                                    // init wait and the load.
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "r" + nAdSeatIdx + "show");
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show");
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "show");
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show", System.currentTimeMillis() - bt);
                                    adseatmgr.listenerInternal.onShow();
                                }

                                @Override
                                public void onAdSkip() {
                                    // A skip and a finished display are treated alike: both record
                                    // onsuc and call onSuccess.
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r" + nAdSeatIdx + "onsuc");
                                    adseatmgr.listenerInternal.onSuccess();
                                }

                                @Override
                                public void onAdTimeOver() {
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
                                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r" + nAdSeatIdx + "onsuc");
                                    adseatmgr.listenerInternal.onSuccess();
                                }
                            });
                        }
                    }, (int) timeout);


                } else {
                    // Reached when init failed or the wait ran out, so no splash load is
                    // attempted.
                    adseatmgr.admgr.toastShort(adPlform.strName + "初始化失败");
                    adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                    adseatmgr.listenerInternal.onFail();
                }
            } catch (Exception e) {
                // Covers only the synchronous part; exceptions thrown inside the load or
                // interaction callbacks are not caught here.
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                adseatmgr.listenerInternal.onFail();
            }
        }
    }

}

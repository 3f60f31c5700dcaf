/*
 * Adapts the Tencent ad SDK (GDTAdSdk) to the app's AdManager seat types: splash, native express
 * stream and reward video. Each showAd initializes the SDK at most once per platform through the
 * shared adPlform.isinit flag, then builds an SDK ad object with an anonymous listener and starts
 * the request. Listener callbacks write event labels through adseatmgr.admgr.StatStr and
 * toastShort, and hand results back to the seat manager through adseatmgr.listenerInternal
 * (onLoaded, onShow, onSuccess, onFail, onReward). The start time bt is captured per call, so fail
 * and show events also carry elapsed milliseconds. Stream ads come back unrendered; streamAdRender
 * must later attach one to a parent view and render it.
 */
package com.pn.adlib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the three seat implementations as static nested classes; the outer class keeps no state of
 * its own, and every seat reads adPlform, adid and adseatmgr from its AdManager base.
 */
public class TencentAdSeat {

    /**
     * 开屏广告
     */
    public static class TencentOpenAdSeat extends AdManager.OpenAdSeat {

        /**
         * Fetches a splash ad and shows it straight into adview, so adview must really be a
         * ViewGroup. Unlike the other seats, no onLoaded is sent; the manager hears onShow on
         * exposure and onSuccess only when the splash is dismissed.
         */
        @Override
        public void showAd(final Activity activity, View adview, final int nAdSeatIdx) {
            // Request start time, read later by the callbacks so fail and show stats carry the
            // elapsed milliseconds since this call.
            final long bt = System.currentTimeMillis();

            // The flag lives on the shared platform object, so whichever seat of this platform
            // runs first does the SDK init and the rest skip it.
            if (!adPlform.isinit) {
                GDTAdSdk.init(activity.getApplicationContext(), adPlform.appid);
                adPlform.isinit = true;
            }
            if (adPlform.isinit) {
                SplashADListener spadlistener = new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r" + nAdSeatIdx + "onsuc");

                        adseatmgr.listenerInternal.onSuccess();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "reqfail" + adError.getErrorMsg());
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                        adseatmgr.listenerInternal.onFail();
                    }

                    @Override
                    public void onADPresent() {
                    }

                    @Override
                    public void onADClicked() {
                        adseatmgr.admgr.toastShort(adPlform.strName, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "click");
                    }

                    @Override
                    public void onADTick(long l) {
                    }

                    @Override
                    public void onADExposure() {
                        adseatmgr.admgr.toastShort(adPlform.strName, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "r" + nAdSeatIdx + "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "show");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show", System.currentTimeMillis() - bt);

                        adseatmgr.listenerInternal.onShow();
                    }

                    @Override
                    public void onADLoaded(long expireTimestamp) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "reqsuc");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqsuc");
                    }
                };
                // Request counters are written before the SDK object is built, so every attempt is
                // counted even if construction or fetching fails afterwards.
                adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "req");
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "req");

                adseatmgr.admgr.toastShort(adPlform.strName, "req = " + adPlform.appid + ", adid = " + adid);
                // The last argument, 4000, is the fetch delay in milliseconds passed to the SDK
                // for this splash request.
                SplashAD splashAD = new SplashAD(activity, adid, spadlistener,4000);
                // The cast throws ClassCastException if the caller passes a plain View instead of
                // a container.
                splashAD.fetchAndShowIn((ViewGroup) adview);
            }
            else {
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                adseatmgr.listenerInternal.onFail();
            }
        }
    }

    /**
     * 信息流广告
     */
    public static class TencentStreamAdSeat extends AdManager.StreamAdSeat {

        @Override
        public void showAd(final Activity activity, int width, int height, final int nAdSeatIdx) {
            // A value of -1 is treated as "use the default size". Since MATCH_PARENT is -1 in
            // Android, the width mapping leaves the number unchanged, while a height of -1 becomes
            // WRAP_CONTENT, which is -2.
            if (width == -1) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (height == -1) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            final long bt = System.currentTimeMillis();

            if (!adPlform.isinit) {
                GDTAdSdk.init(activity.getApplicationContext(), adPlform.appid);
                adPlform.isinit = true;
            }
            if (adPlform.isinit) {
                NativeExpressAD mNativeExpressAD = new NativeExpressAD(activity, new ADSize(width, height), adid, new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onsuc");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r" + nAdSeatIdx + "onsuc");

                        if (list == null || list.size() == 0) {
                            adseatmgr.listenerInternal.onFail();
                            return;
                        }

                        // Each SDK view is wrapped together with this seat and its index, so a
                        // later render or stat call can trace the ad back to the seat that loaded
                        // it; loading two views yields two wrappers in one onLoaded call.
                        ArrayList<AdManager.StreamAD> ads = new ArrayList<>();
                        for (NativeExpressADView adView : list) {
                            AdManager.StreamAD stream = new AdManager.StreamAD(TencentStreamAdSeat.this, nAdSeatIdx);
                            stream.tencentad = adView;
                            ads.add(stream);
                        }
                        adseatmgr.listenerInternal.onLoaded(ads);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);

                        adseatmgr.listenerInternal.onFail();
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "r" + nAdSeatIdx + "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "show");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show", System.currentTimeMillis() - bt);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "click");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "showfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "showfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "r" + nAdSeatIdx + "showfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "showfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "showfail");
                    }
                });

                // Asks the SDK for two ads in one request; onADLoaded may still return fewer.
                mNativeExpressAD.loadAD(2);
            } else {
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                adseatmgr.listenerInternal.onFail();
            }
        }

        /**
         * Puts one loaded ad view into bannerParentView and starts rendering it; a null view
         * leaves the container untouched. The render outcome arrives at the onRenderSuccess and
         * onRenderFail callbacks of the listener created in showAd.
         */
        public static void streamAdRender(Activity activity, ViewGroup bannerParentView, AdManager.StreamAdSeat streamAdSeat, final int nAdSeatIdx, NativeExpressADView nativeExpressAD) {
            if (nativeExpressAD != null) {
                // 2 为视频广告
                if (nativeExpressAD.getBoundData().getAdPatternType() == 2) {

                    // All callbacks are empty, so attaching this listener only registers the view
                    // for video events; nothing is reported from them.
                    NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
                        @Override
                        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {//视频资源加载完成
                        }
                        @Override
                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {//视频开始加载时回调
                        }
                        @Override
                        public void onVideoStart(NativeExpressADView nativeExpressADView) {//视频第一次开始播放时回调
                        }
                        @Override
                        public void onVideoPause(NativeExpressADView nativeExpressADView) {//视频播放暂停时回调
                        }
                        @Override
                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {//视频播放完毕时回调
                        }
                        @Override
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {//视频播放失败时回调
                        }
                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                        }
                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                        }
                        @Override
                        public void onVideoInit(NativeExpressADView nativeExpressADView) {
                        }
                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {
                        }
                    };
                    nativeExpressAD.setMediaListener(mediaListener);
                }
                // Clearing the container first keeps only one ad in it, so rendering a new ad
                // replaces the previous one rather than stacking below it.
                bannerParentView.removeAllViews();
                bannerParentView.addView(nativeExpressAD);
                // render is called only after the view is attached to its parent.
                nativeExpressAD.render();
            }
        }
    }

    /**
     * 激励视频
     */
    public static class TencentRewardVideoAdSeat extends AdManager.RewardVideoAdSeat {
        @Override
        public void showAd(final String mustuserid, final String extrainfo, final Activity activity, final int nAdSeatIdx) {
            final long bt = System.currentTimeMillis();

            if (!adPlform.isinit) {
                GDTAdSdk.init(activity.getApplicationContext(), adPlform.appid);
                adPlform.isinit = true;
            }
            if (adPlform.isinit) {
                // The wrapper is created before the SDK object so the listener can capture it and
                // send the same instance to onLoaded and onReward.
                final AdManager.RewardVideoAD rewardVideo = new AdManager.RewardVideoAD(this, nAdSeatIdx);

                // 创建RewardVideoAD，并设置广告监听器
                final RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, adid, new RewardVideoADListener() {
                    @Override
                    public void onVideoCached() {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onsuc");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r" + nAdSeatIdx + "onsuc");

                        ArrayList<AdManager.RewardVideoAD> ads = new ArrayList<>();
                        ads.add(rewardVideo);
                        adseatmgr.listenerInternal.onLoaded(ads);
                    }

                    @Override
                    public void onADLoad() {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onADLoad");
                    }

                    @Override
                    public void onVideoComplete() {
                        adseatmgr.admgr.toastShort(adPlform.strName, "videocomplete");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "videocomplete");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "videocomplete");
                    }

                    @Override
                    public void onADShow() {
                        // 广告展示
                    }

                    @Override
                    public void onADExpose() {
                        adseatmgr.admgr.toastShort(adPlform.strName, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "r" + nAdSeatIdx + "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "show");
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        // 广告获得了奖励
                        adseatmgr.admgr.toastShort(adPlform.strName, "reward");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "reward");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reward");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reward");
                        adseatmgr.listenerInternal.onReward(rewardVideo);
                    }

                    @Override
                    public void onADClick() {
                        // 广告被点击
                        adseatmgr.admgr.toastShort(adPlform.strName, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "click");
                    }

                    @Override
                    public void onError(AdError error) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onError", error.getErrorMsg());
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");

                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                        adseatmgr.listenerInternal.onFail();
                    }

                    @Override
                    public void onADClose() {
                        // 广告关闭
                        adseatmgr.admgr.toastShort(adPlform.strName, "videoclose");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, "videoclose");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "videoclose");
                        adseatmgr.listenerInternal.onSuccess();
                    }
                }, false, mustuserid);
                // Set before loadAD so the wrapper already holds the SDK object by the time
                // onVideoCached passes it to the manager.
                rewardVideo.tencentad = rewardVideoAD;
                rewardVideoAD.loadAD();
            } else {
                // On this path the seat reports failure with elapsed time and issues no request.
                adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - bt);
                adseatmgr.listenerInternal.onFail();
            }
        }
    }
}

/*
 * Adapts a GroMore full-screen video ad to the interstitial AdListener callbacks. The public
 * loadAd reads orientation and mute settings from the strategy and builds a slot. It then loads at
 * once or waits for GroMore's config callback. The private loadAd replaces the held ad and maps
 * its load events to preload success, an optional bidding price, and load success. showAd attaches
 * a playback listener and shows only an ad that reports ready. The ad, the pending config callback
 * and the last strategy are fields shared across calls, so each new load supersedes the previous
 * one, and destroy() releases both the ad and the callback.
 */
package com.velrilio.gromore;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;

import java.util.Map;

public class GroFullVideoAd extends GroInterstitialAd{

    /**
     * Holds only the most recent ad. Each load destroys the previous one before replacing it, and
     * destroy() sets it back to null.
     */
    private GMFullVideoAd mFullVideoAd;
    private AdListener mInterstitialAdListener;
    /**
     * Strategy sent with every listener event from load and show. Each loadAd overwrites it, so
     * events from an earlier load carry the newest strategy.
     */
    private ADStrategy mADStrategy;
    /**
     * Deferred-load callback registered while GroMore's config is not ready, or null when none is
     * pending.
     */
    private GMSettingConfigCallback mConfigCallback;

    public GroFullVideoAd(ADStrategy adStrategy,AdListener interstitialAdListener){
        this.mADStrategy = adStrategy;
        this.mInterstitialAdListener = interstitialAdListener;
    }

    /**
     * Both failure helpers drop the event when no listener was supplied.
     */
    private void failToOutWhenLoad(WMAdapterError error,ADStrategy adStrategy){
        if (mInterstitialAdListener != null){
            mInterstitialAdListener.onInterstitialAdFailToLoad(error,adStrategy);
        }
    }

    private void failToOutWhenShow(WMAdapterError error,ADStrategy adStrategy){
        if (mInterstitialAdListener != null){
            mInterstitialAdListener.onInterstitialAdFailToPlaying(error,adStrategy);
        }
    }

    @Override
    public void destroy() {
        // Unregistering first keeps a pending configLoad from creating a fresh ad after destroy().
        if (mConfigCallback != null) GMMediationAdSdk.unregisterConfigCallback(mConfigCallback);
        mConfigCallback = null;
        if (mFullVideoAd != null){
            mFullVideoAd.destroy();
            mFullVideoAd = null;
        }
    }

    @Override
    public void loadAd(final Activity activity, final String adnSlotID, String userId, final ADStrategy adStrategy) {
        try {
            // Stored before any asynchronous work so the load callbacks report this strategy.
            mADStrategy = adStrategy;
            // 1 = 竖屏, 2 = 横屏
            int orientation = 1;
            boolean muted = true;
            // With no options map, the defaults stay: orientation 1 and muted.
            Map<String, Object> options = adStrategy.getOptions();
            if (options != null) {
                Object playDirection = options.get("playDirection");
                // Only the String "1" switches to orientation 2; a numeric 1 or any other value
                // keeps 1.
                if (playDirection != null && playDirection.equals("1")) {
                    orientation = 2;
                }

                Object autoPlayMuted = options.get("autoPlayMuted");
                // Sound is enabled only for the String "0"; a missing key or any other value keeps
                // the ad muted.
                if (autoPlayMuted != null && autoPlayMuted.equals("0")) {
                    muted = false;
                }else{
                    muted = true;
                }
            }

            // Built before any deferral, so a load run later from configLoad uses the settings
            // read now.
            final GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder().setMuted(muted).setUserID(userId)
                    .setDownloadType(0).setOrientation(orientation)
                    .setBidNotify(true)
                    .build();

            // GroMore cannot load until its remote config is ready. If it is not ready yet, the
            // load is deferred until configLoad fires. A later load or destroy() removes that
            // callback.
            if (GMMediationAdSdk.configLoadSuccess()){
                loadAd(activity,adnSlotID,adSlot);
            }else{
                // Dropping the earlier callback leaves a single pending load. Two calls made
                // before the config is ready load once, with the second call's slot.
                if (mConfigCallback != null) GMMediationAdSdk.unregisterConfigCallback(mConfigCallback);
                GMMediationAdSdk.registerConfigCallback(mConfigCallback = new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        loadAd(activity,adnSlotID,adSlot);
                    }
                });
            }

        } catch (Throwable e) {
            // Anything thrown while reading options, building the slot or registering, including
            // an NPE from a null adStrategy, becomes a load failure. Errors inside later SDK
            // callbacks are outside this try.
            failToOutWhenLoad(new WMAdapterError(WindMillError.ERROR_AD_REQUEST.getErrorCode(),"gromore catch error load "+e.getMessage()),adStrategy);
        }
    }

    @Override
    public void showAd(Activity activity, final ADStrategy adStrategy) {

        try {
            // Without a held ad that reports ready, nothing is shown, and a play failure is
            // reported with the strategy passed in.
            if (mFullVideoAd != null && mFullVideoAd.isReady()){

                // Attached on each show, just before showFullAd, so this display's events reach
                // mInterstitialAdListener.
                mFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                    @Override
                    public void onFullVideoAdShow() {

                        if (mInterstitialAdListener != null){
                            mInterstitialAdListener.onInterstitialAdStartPlaying(mADStrategy);
                        }

                    }

                    @Override
                    public void onFullVideoAdShowFail(AdError adError) {
                        failToOutWhenShow(new WMAdapterError(adError.code,adError.message),mADStrategy);
                    }

                    @Override
                    public void onFullVideoAdClick() {
                        if (mInterstitialAdListener != null){
                            mInterstitialAdListener.onInterstitialAdClick(mADStrategy);
                        }
                    }

                    @Override
                    public void onFullVideoAdClosed() {
                        if (mInterstitialAdListener != null){
                            mInterstitialAdListener.onInterstitialAdClose(mADStrategy);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (mInterstitialAdListener != null){
                            mInterstitialAdListener.onInterstitialAdPlayEnd(mADStrategy);
                        }
                    }

                    @Override
                    public void onVideoError() {
                        // onVideoError carries no error object, so ERROR_AD_PLAY and a fixed
                        // message are sent instead of an SDK code.
                        failToOutWhenShow(new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(),"mFullVideoAd is onVideoError when show"),mADStrategy);
                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {

                    }
                });

                mFullVideoAd.showFullAd(activity);

            }else{
                failToOutWhenShow(new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(),"mFullVideoAd is null when show"),adStrategy);
            }
        }catch (Throwable e){
            failToOutWhenShow(new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(),"gromore catch error when show "+e.getMessage()),adStrategy);
        }
    }

    /**
     * Performs the actual request. Any previous ad is destroyed first, so only the newest instance
     * is held and shown. onFullVideoAdLoad maps to preload success plus the optional price, and
     * onFullVideoCached maps to load success.
     */
    private void loadAd(final Activity activity, final String adnSlotID, final GMAdSlotFullVideo adSlot){
        if (mFullVideoAd != null) mFullVideoAd.destroy();
        mFullVideoAd = new GMFullVideoAd(activity, adnSlotID);
        mFullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                failToOutWhenLoad(new WMAdapterError(adError.code,adError.message),mADStrategy);
            }

            @Override
            public void onFullVideoAdLoad() {
                if (mInterstitialAdListener != null){
                    mInterstitialAdListener.onInterstitialAdPreLoadSuccess(mADStrategy);
                }

                // A price is reported only when both hb and bid_type equal 1. Other strategies get
                // only the preload and cached callbacks.
                if (mADStrategy.getHb() == 1 && mADStrategy.getBid_type() == 1){

                    // Stays 0 when there is no eCPM info, the value is empty, or the value fails
                    // to parse.
                    float price = 0;
                    GMAdEcpmInfo adEcpmInfo = mFullVideoAd.getBestEcpm();
                    if (adEcpmInfo != null) {
                        String requestId = adEcpmInfo.getRequestId();
                        if (!TextUtils.isEmpty(requestId)) {
                            // Stored only when non-empty, so an empty id leaves the strategy's
                            // existing HBResponse untouched.
                            mADStrategy.setHbResponse(new ADStrategy.HBResponse("","",requestId,""));
                        }

                        String ecpm = adEcpmInfo.getPreEcpm();

                        if (!TextUtils.isEmpty(ecpm)) {
                            try {
                                price = Float.parseFloat(ecpm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (mInterstitialAdListener != null){
                        // The cast truncates: a pre-eCPM of "12.9" reports 12, and "0.5" reports
                        // 0.
                        mInterstitialAdListener.adapterDidLoadBiddingPriceSuccess(mADStrategy, (int) price);
                    }

                }

            }

            @Override
            public void onFullVideoCached() {
                if (mInterstitialAdListener != null){
                    mInterstitialAdListener.onInterstitialAdLoadSuccess(mADStrategy);
                }
            }
        });
    }


    @Override
    public boolean isReady(ADStrategy adStrategy) {
        // The strategy argument is ignored; readiness depends only on the held ad.
        if (mFullVideoAd != null && mFullVideoAd.isReady()){
            return true;
        }
        return false;
    }
}

/*
 * Adapts a GroMore mediation full-screen interstitial to the WindMill adapter listener. The public
 * loadAd reads orientation, mute and image size from the strategy options and builds an ad slot.
 * It then either requests at once or waits for the mediation config callback. The private loadAd
 * creates the ad object and translates its load callbacks, adding a bidding price for
 * header-bidding strategies with bid type 1. showAd attaches a play listener only when the current
 * ad is ready, and destroy releases both the pending config callback and the ad. Asynchronous
 * callbacks report mADStrategy, which each public load overwrites.
 */
package com.velrilio.gromore;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;

import java.util.Map;

public class GroInterstitialFullAd extends GroInterstitialAd {
    /**
     * The current mediation ad object, replaced by every private load and set to null by destroy.
     */
    private GMInterstitialFullAd mGMInterstitialFullAd;
    private GroInterstitialAd.AdListener mInterstitialAdListener;
    private ADStrategy mADStrategy;
    /**
     * The config callback from the latest load made before the mediation config was ready, kept so
     * a later load or destroy can unregister it.
     */
    private GMSettingConfigCallback mConfigCallback;

    public GroInterstitialFullAd(ADStrategy adStrategy, AdListener listener) {
        mADStrategy = adStrategy;
        mInterstitialAdListener = listener;
    }

    /**
     * Load failures go to the adapter listener and are silently dropped when no listener was
     * given.
     */
    private void failToOutWhenLoad(final WMAdapterError adapterError, final ADStrategy adStrategy){
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onInterstitialAdFailToLoad(adapterError, adStrategy);
        }
    }

    private void failToOutWhenShow(final WMAdapterError adapterError, final ADStrategy adStrategy){
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onInterstitialAdFailToPlaying(adapterError, adStrategy);
        }
    }

    @Override
    public void loadAd(final Activity activity, String GromoreSlotId, String userId, final ADStrategy adStrategy) {
        try {
            // Stored first so the asynchronous callbacks below report this strategy, even for a
            // request that is deferred.
            mADStrategy = adStrategy;
            int orientation = 1; // "playDirection" == "1" switches this to 2
            boolean muted = true; /** true: 静音 false:非静音*/
            int width = 300;
            int height = 300;

            // A bad option is printed and skipped, keeping the defaults or any values already set.
            // Examples are a ratio that is not a String, a ratio with one part, a non-numeric part
            // or a zero divisor such as "0:16".
            try {

                Map<String, Object> options = adStrategy.getOptions();

                if (options != null) {
                    Object playDirection = options.get("playDirection");
                    // Only the String "1" matches here; a numeric 1 stored in the map would not
                    // equal it.
                    if (playDirection != null && playDirection.equals("1")) {
                        orientation = 2;
                    }

                    Object autoPlayMuted = options.get("autoPlayMuted");
                    // As with playDirection, only the String "0" turns sound on; any other value
                    // leaves the ad muted.
                    if (autoPlayMuted != null && autoPlayMuted.equals("0")) {
                        muted = false;
                    }
                    String ratio = (String) options.get("ratio");
                    if (!TextUtils.isEmpty(ratio)) {
                        String[] ratios = ratio.split(":");
                        // The shorter side stays 300 and the other is scaled, multiplying first,
                        // e.g. "9:16" gives 300*16/9 = 533.
                        if (Integer.parseInt(ratios[0]) <= Integer.parseInt(ratios[1])) {
                            height = width * Integer.parseInt(ratios[1]) / Integer.parseInt(ratios[0]);
                        } else {
                            // For "16:9" the width becomes 300*16/9 = 533 while the height stays
                            // 300; "1:1" keeps 300 by 300.
                            width = width * Integer.parseInt(ratios[0]) / Integer.parseInt(ratios[1]);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The slot is built once here and captured by the deferred callback, so a deferred
            // request uses the options read at this call.
            final GMAdSlotInterstitialFull adSlotInterstitialFull  = new GMAdSlotInterstitialFull.Builder()
                    .setMuted(muted)
                    .setImageAdSize(width,height)
                    .setUserID(userId)
                    .setDownloadType(0)
                    .setOrientation(orientation)
                    .setBidNotify(true)
                    .build();
            // Until the mediation config has loaded, the request is deferred to the config
            // callback, so a load can complete after this method returns. A later load or
            // destroy() removes that callback.
            if (!GMMediationAdSdk.configLoadSuccess()) {
                // Unregistering the earlier callback keeps an older deferred request from also
                // firing when the config arrives.
                if (mConfigCallback != null) GMMediationAdSdk.unregisterConfigCallback(mConfigCallback);
                GMMediationAdSdk.registerConfigCallback(mConfigCallback = new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        // Runs the deferred request with the activity, slot id and slot captured
                        // at registration time.
                        loadAd(activity, GromoreSlotId, adSlotInterstitialFull);
                    }
                });
            } else {
                loadAd(activity, GromoreSlotId, adSlotInterstitialFull);
            }
        }catch (Throwable e){
            // Any throw while building or starting the request is reported as a request error with
            // the passed strategy.
            failToOutWhenLoad(new WMAdapterError(WindMillError.ERROR_AD_REQUEST.getErrorCode(),"gromore catch error load "+e.getMessage()), adStrategy);
        }
    }

    @Override
    public boolean isReady(ADStrategy adStrategy) {
        // The passed strategy is ignored; readiness is that of the latest ad object only.
        return mGMInterstitialFullAd != null && mGMInterstitialFullAd.isReady();
    }

    @Override
    public void showAd(final Activity activity, ADStrategy adStrategy) {
        try {
            // A new play listener is attached on every show call, just before showAd.
            if (mGMInterstitialFullAd != null && mGMInterstitialFullAd.isReady()) {
                mGMInterstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                    @Override
                    public void onInterstitialFullShow() {
                        if (mInterstitialAdListener != null) {
                            mInterstitialAdListener.onInterstitialAdStartPlaying(mADStrategy);
                        }
                    }

                    @Override
                    public void onInterstitialFullShowFail(final AdError adError) {
                        // Mediation show failures keep the mediation error code and message.
                        failToOutWhenShow(new WMAdapterError(adError.code, adError.message), mADStrategy);
                    }

                    @Override
                    public void onInterstitialFullClick() {
                        if (mInterstitialAdListener != null) {
                            mInterstitialAdListener.onInterstitialAdClick(mADStrategy);
                        }
                    }

                    @Override
                    public void onInterstitialFullClosed() {
                        if (mInterstitialAdListener != null) {
                            mInterstitialAdListener.onInterstitialAdClose(mADStrategy);
                        }
                    }

                    // Open, leave-application, reward and skip events are not passed on to the
                    // adapter listener.
                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onVideoComplete() {
                        if (mInterstitialAdListener != null) {
                            mInterstitialAdListener.onInterstitialAdPlayEnd(mADStrategy);
                        }
                    }

                    @Override
                    public void onVideoError() {
                        // A video error takes the same play-failure path as a show failure, with a
                        // fixed play error code.
                        failToOutWhenShow(new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(), "mGMInterstitialFullAd is onVideoError when show"), mADStrategy);
                    }
                });

                mGMInterstitialFullAd.showAd(activity);
            } else {
                // An ad that was never loaded, was destroyed or is not ready yet all end here,
                // reported with the passed strategy.
                failToOutWhenShow(new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(), "mGMInterstitialFullAd is null when show"), adStrategy);
            }
        }catch (Throwable e) {//捕获异常
            failToOutWhenShow(new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(), "gromore catch error when show "+e.getMessage()), adStrategy);
        }
    }

    /**
     * Called directly when the config is ready, or later from the config callback.
     */
    private void loadAd(Activity activity, final String GromoreSlotId, GMAdSlotInterstitialFull adSlotInterstitialFull) {
        // Each load destroys and replaces the previous ad object, so only the latest one is
        // checked by isReady and shown.
        if (mGMInterstitialFullAd != null) mGMInterstitialFullAd.destroy();
        mGMInterstitialFullAd = new GMInterstitialFullAd(activity, GromoreSlotId);
        mGMInterstitialFullAd.loadAd(adSlotInterstitialFull, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // Load failures keep the mediation error code and message.
                failToOutWhenLoad(new WMAdapterError(adError.code, adError.message), mADStrategy);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                if (mInterstitialAdListener != null) {
                    // This callback reports pre-load success and onInterstitialFullCached reports
                    // load success, so the adapter sees the load in two stages.
                    mInterstitialAdListener.onInterstitialAdPreLoadSuccess(mADStrategy);
                }
                // A price is reported only for a header-bidding strategy with bid type 1; other
                // strategies stop at pre-load success.
                if( mADStrategy.getHb() ==1 && mADStrategy.getBid_type() == 1){
                    // The price stays 0 when there is no best ecpm, the ecpm string is empty or it
                    // fails to parse, and 0 is still reported.
                    float price = 0;
                    GMAdEcpmInfo adEcpmInfo = mGMInterstitialFullAd.getBestEcpm();
                    //首价胜出信息
                    if (adEcpmInfo != null) {
                        String request_id = adEcpmInfo.getRequestId();
                        if(!TextUtils.isEmpty(request_id)){
                            // Only the request id is filled into the bid response.
                            mADStrategy.setHbResponse(new ADStrategy.HBResponse("","",request_id,""));
                        }
                        String ecpm = adEcpmInfo.getPreEcpm();
                        if(!TextUtils.isEmpty(ecpm)){
                            try {
                                price = Float.parseFloat(ecpm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (mInterstitialAdListener != null) {
                        // The cast drops the fraction, so an ecpm of "12.9" is reported as 12.
                        mInterstitialAdListener.adapterDidLoadBiddingPriceSuccess(mADStrategy, (int) price);
                    }
                }
            }

            @Override
            public void onInterstitialFullCached() {
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdLoadSuccess(mADStrategy);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Unregistering first stops a deferred request from creating a new ad after destroy.
        if (mConfigCallback != null) GMMediationAdSdk.unregisterConfigCallback(mConfigCallback);
        mConfigCallback = null;
        if (mGMInterstitialFullAd != null) {
            mGMInterstitialFullAd.destroy();
            // Set to null so that afterwards isReady returns false and showAd reports a play
            // failure.
            mGMInterstitialFullAd = null;
        }
    }

}

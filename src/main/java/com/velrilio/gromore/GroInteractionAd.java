/*
 * Adapts a GroMore interstitial ad to the shared AdListener callbacks. The public loadAd derives
 * mute and an image size from the strategy's options and builds a slot. It then loads at once or
 * after GroMore's config callback. The private loadAd replaces the held ad and turns its single
 * load event into preload success, followed by either a bidding price or load success. showAd
 * attaches an event listener and shows only a ready ad. The ad, the pending config callback and
 * the last strategy are fields shared across calls, and destroy() releases the ad and the
 * callback.
 */
package com.velrilio.gromore;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;

import java.util.Map;

public class GroInteractionAd extends GroInterstitialAd {

    /**
     * Replaced on every load after the previous instance is destroyed. It is null after destroy().
     */
    private GMInterstitialAd mInterstitialAd;
    private AdListener mInterstitialAdListener;
    /**
     * Strategy sent with every listener event. Each loadAd overwrites it, so events from an
     * earlier load carry the latest strategy.
     */
    private ADStrategy mADStrategy;
    /**
     * Callback awaiting GroMore's config, or null. At most one is registered at a time, because
     * each new registration first removes the old one.
     */
    private GMSettingConfigCallback mConfigCallback;

    public GroInteractionAd(ADStrategy adStrategy,AdListener interstitialAdListener){
        this.mADStrategy = adStrategy;
        this.mInterstitialAdListener = interstitialAdListener;
    }

    /**
     * Failures are dropped when no listener was given.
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
        // Unregistering before releasing the ad keeps a pending configLoad from creating a new ad
        // after destroy().
        if (mConfigCallback != null) GMMediationAdSdk.unregisterConfigCallback(mConfigCallback);
        mConfigCallback = null;
        if (mInterstitialAd != null){
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    @Override
    public void loadAd(final Activity activity, final String adnSlotID, String userId, final ADStrategy adStrategy) {
        try {
            // Stored first so load callbacks report this strategy.
            mADStrategy = adStrategy;
            //插屏图片尺寸，按ratio换算，默认300x300

            float expressWidthTemp = 300;
            float expressHeightTemp = 300;

            boolean muted = true;
            // Any exception here is logged, and the load continues with the values set so far.
            try {
                Map<String,Object> options = adStrategy.getOptions();
                if (options != null){
                    Object autoPlayMuted = options.get("autoPlayMuted");
                    // Only the String "0" unmutes; absent or other values keep the ad muted.
                    if (autoPlayMuted != null && autoPlayMuted.equals("0")) {
                        muted = false;
                    }else{
                        muted = true;
                    }

                    try{
                        // Must be a String "a:b". A non-String value, a missing colon,
                        // non-numbers, or a zero in the divisor all throw and are caught below;
                        // for example, "5:0" divides by zero.
                        String ratio = (String) options.get("ratio");
                        if (!TextUtils.isEmpty(ratio)){
                            String[] ratioTemp = ratio.split(":");
                            // The multiply happens before the division. For "16:9", 300*16/9 gives
                            // 533x300. For "4:3" the result is 400x300. For "9:16" it is 300x533.
                            if (Integer.parseInt(ratioTemp[0]) > Integer.parseInt(ratioTemp[1])){
                                expressWidthTemp = (300*Integer.parseInt(ratioTemp[0]))/Integer.parseInt(ratioTemp[1]);
                                expressHeightTemp = 300;
                            }else{
                                expressHeightTemp = (300*Integer.parseInt(ratioTemp[1]))/Integer.parseInt(ratioTemp[0]);
                                expressWidthTemp = 300;
                            }
                        }

                    }catch (Exception e){
                        // Any ratio failure falls back to 300x300 and is logged, without affecting
                        // the mute setting already read.
                        expressWidthTemp = 300;
                        expressHeightTemp = 300;
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            final float expressWidth = expressWidthTemp;
            final float expressHeight = expressHeightTemp;
            final boolean mute = muted;

            // The sizes hold whole numbers from integer division, so the int cast loses nothing.
            final GMAdSlotInterstitial adSlotInterstitial = new GMAdSlotInterstitial.Builder()
                    .setMuted(mute)
                    .setImageAdSize((int)expressWidth,(int)expressHeight)
                    .setDownloadType(0)
                    .setBidNotify(true)
                    .build();

            // Loads now if GroMore's config is ready. Otherwise it waits for configLoad; a later
            // load or destroy() removes that callback.
            if (GMMediationAdSdk.configLoadSuccess()){
                loadAd(activity,adnSlotID,adSlotInterstitial);
            }else{
                // Replacing the prior callback keeps only one deferred load. Repeated calls made
                // before the config is ready load once, with the newest slot.
                if (mConfigCallback != null) GMMediationAdSdk.unregisterConfigCallback(mConfigCallback);
                GMMediationAdSdk.registerConfigCallback(mConfigCallback = new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        loadAd(activity,adnSlotID,adSlotInterstitial);
                    }
                });
            }

        } catch (Throwable e) {
            // Anything thrown while parsing, building or registering is reported as a load failure
            // with ERROR_AD_REQUEST.
            failToOutWhenLoad(new WMAdapterError(WindMillError.ERROR_AD_REQUEST.getErrorCode(),"gromore catch error load "+e.getMessage()),adStrategy);
        }
    }

    @Override
    public void showAd(Activity activity, final ADStrategy adStrategy) {

        try {
            // An absent or unready ad is not shown; a play failure is reported with the strategy
            // passed in.
            if (mInterstitialAd != null && mInterstitialAd.isReady()){

                // Attached on each show, before showAd, so this display's events are forwarded
                // with mInterstitialAdListener.
                mInterstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                    @Override
                    public void onInterstitialShow() {

                        if (mInterstitialAdListener != null){
                            mInterstitialAdListener.onInterstitialAdStartPlaying(mADStrategy);
                        }

                    }

                    @Override
                    public void onInterstitialShowFail(AdError adError) {
                        // Show failures keep the SDK's own code and message.
                        failToOutWhenShow(new WMAdapterError(adError.code,adError.message),mADStrategy);
                    }

                    @Override
                    public void onInterstitialClosed() {

                        if (mInterstitialAdListener != null){
                            mInterstitialAdListener.onInterstitialAdClose(mADStrategy);
                        }

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onInterstitialAdClick() {
                        if (mInterstitialAdListener != null){
                            mInterstitialAdListener.onInterstitialAdClick(mADStrategy);
                        }
                    }
                });

                mInterstitialAd.showAd(activity);

            }else{
                failToOutWhenShow(new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(),"mInterstitialAd is null when show"),adStrategy);
            }
        }catch (Throwable e){
            failToOutWhenShow(new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(),"gromore catch error when show "+e.getMessage()),adStrategy);
        }
    }

    /**
     * Destroys any previous ad before creating the new one, so only the latest request's ad is
     * held and shown.
     */
    private void loadAd(final Activity activity, final String adnSlotID, final GMAdSlotInterstitial adSlot){

        if (mInterstitialAd != null) mInterstitialAd.destroy();
        mInterstitialAd = new GMInterstitialAd(activity, adnSlotID);
        mInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {

                failToOutWhenLoad(new WMAdapterError(adError.code,adError.message),mADStrategy);

            }

            @Override
            public void onInterstitialLoad() {
                if (mInterstitialAdListener != null){
                    mInterstitialAdListener.onInterstitialAdPreLoadSuccess(mADStrategy);
                }

                // A bidding price is reported only when hb and bid_type both equal 1.
                if (mADStrategy.getHb() == 1 && mADStrategy.getBid_type() == 1){

                    // Stays 0 when eCPM info is missing or empty, or when the value fails to
                    // parse.
                    float price = 0;
                    GMAdEcpmInfo adEcpmInfo = mInterstitialAd.getBestEcpm();
                    if (adEcpmInfo != null) {
                        String requestId = adEcpmInfo.getRequestId();
                        if (!TextUtils.isEmpty(requestId)) {
                            // Stored only when non-empty; otherwise the existing HBResponse is
                            // kept.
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
                        // The cast truncates, so a pre-eCPM of "8.75" reports 8.
                        mInterstitialAdListener.adapterDidLoadBiddingPriceSuccess(mADStrategy, (int) price);
                        // On the bidding path with a listener, the price is reported instead of
                        // onInterstitialAdLoadSuccess.
                        return;
                    }
                }

                // Non-bidding loads reach this line, so they get preload success and then load
                // success from the same event.
                if (mInterstitialAdListener != null){
                    mInterstitialAdListener.onInterstitialAdLoadSuccess(mADStrategy);
                }

            }
        });

    }

    @Override
    public boolean isReady(ADStrategy adStrategy) {
        // The strategy argument is ignored; readiness depends only on the held ad.
        if (mInterstitialAd != null && mInterstitialAd.isReady()){
            return true;
        }
        return false;
    }
}

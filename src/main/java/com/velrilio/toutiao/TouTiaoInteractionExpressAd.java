/*
 * Wraps one native express interstitial from the ad SDK behind the mediation layer's interstitial
 * listener. loadAd sizes the slot from the strategy's "ratio" option, requests one ad, binds its
 * callbacks and starts rendering. The render callbacks then set the ready flag and report load
 * success or failure. showAd displays the loaded ad, setting the bid price first when header
 * bidding is on, and win and loss pass auction results to it. mTTAd and isRenderSuccess are
 * written by the load and render callbacks and read by isReady, showAd, destroy, win and loss, so
 * a load must come first for any of those to act.
 */
package com.velrilio.toutiao;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;

import java.util.List;
import java.util.Map;

public class TouTiaoInteractionExpressAd extends TouTiaoInterstitialAd {

    private TTNativeExpressAd mTTAd;
    private TouTiaoInterstitialAd.AdListener mInterstitialAdListener;
    /**
     * Set by onRenderSuccess and cleared by each load and by destroy; isReady needs this and a
     * loaded ad, so an ad that loaded but never rendered never reports ready.
     */
    private boolean isRenderSuccess = false;
    private ADStrategy mADStrategy;

    public TouTiaoInteractionExpressAd(ADStrategy adStrategy, AdListener adListener) {
        mADStrategy = adStrategy;
        mInterstitialAdListener = adListener;
    }

    @Override
    public void loadAd(final String adId, final ADStrategy adStrategy) {

        try {
            // The callbacks report against the strategy of this call, even if a later load
            // replaces mADStrategy.
            final ADStrategy strategy = adStrategy;
            mADStrategy = adStrategy;
            isRenderSuccess = false;
            String slotId = adStrategy.getPlacement_id();
            int width = 300;
            int height = 300;
            try {
                // Without a usable ratio the slot stays 300 by 300: a null options map, a
                // non-String value, a value with no colon or a non-numeric term throws here and is
                // caught below. A wider ratio such as "16:9" scales the width instead, giving 300
                // * 16 / 9 = 533 by 300.
                Map<String, Object> options = adStrategy.getOptions();
                final String adSize = (String) options.get("ratio");
                if (!TextUtils.isEmpty(adSize)) {
                    String[] split = adSize.split(":");
                    // The smaller ratio term keeps 300 and the other side is scaled. Example:
                    // "9:16" gives 300 * 16 / 9 = 533. A zero term throws and leaves the earlier
                    // values in place.
                    if (Integer.parseInt(split[0]) <= Integer.parseInt(split[1])) {
                        height = width * Integer.parseInt(split[1]) / Integer.parseInt(split[0]);
                    } else {
                        width = height * Integer.parseInt(split[0]) / Integer.parseInt(split[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SigmobLog.i(getClass().getSimpleName() + " loadAd width: " + width + " height:" + height);
            // Asks for exactly one ad, with deep links allowed and the computed size as the
            // accepted express view size; results arrive through the listener below.
            ToutiaoAdapterProxy.getInstance().getTTAdNative().loadInteractionExpressAd(new AdSlot.Builder()
                    .setCodeId(slotId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String msg) {
                    WMAdapterError error = new WMAdapterError(code, msg);
                    failToOutWhenLoad(error, strategy);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // An empty result is reported as a load failure.
                    if (list == null || list.size() == 0) {
                        failToOutWhenLoad(new WMAdapterError(WindMillError.ERROR_AD_REQUEST.getErrorCode(), "TT load empty ad list"), strategy);
                        return;
                    }
                    // Only the first ad of the list is kept, and it replaces whatever mTTAd held
                    // before.
                    mTTAd = list.get(0);
                    if (mTTAd != null) {
                        // Callbacks are bound before render() so the render result reaches
                        // onRenderSuccess or onRenderFail below.
                        bindAdListener(mTTAd, adStrategy);
                        mTTAd.render();
                        // Pre-load success is sent as soon as rendering starts; full load success
                        // and readiness come only from onRenderSuccess.
                        if (mInterstitialAdListener != null) {
                            mInterstitialAdListener.onInterstitialAdPreLoadSuccess(adStrategy);
                        }
                        // Only bidding strategies, with hb and bid_type both 1, report a price. It
                        // comes from the ad's "price" extra and stays 0 when the extras or that
                        // key are missing, and 0 is still reported. A non-empty "request_id" is
                        // saved on the strategy as its bidding response.
                        if (adStrategy.getHb() == 1 && adStrategy.getBid_type() == 1) {
                            Map<String, Object> extra = mTTAd.getMediaExtraInfo();
                            int price = 0;
                            if (extra != null) {
                                Object priceValue = extra.get("price");
                                String request_id = (String) extra.get("request_id");
                                if (!TextUtils.isEmpty(request_id)) {
                                    adStrategy.setHbResponse(new ADStrategy.HBResponse("", "",request_id, ""));
                                }
                                if (priceValue != null) {
                                    price = (int) priceValue;
                                }
                            }
                            if (mInterstitialAdListener != null) {
                                mInterstitialAdListener.adapterDidLoadBiddingPriceSuccess(adStrategy, price);
                            }
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Anything thrown while building or sending the request, such as from a null strategy,
            // becomes a request error on the load-failure path.
            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_REQUEST.getErrorCode(), "TT catch error load " + e.getMessage());
            failToOutWhenLoad(error, adStrategy);
        }
    }

    @Override
    public void showAd(Activity activity, ADStrategy adStrategy) {

        try {
            if (mTTAd != null) {
                // With header bidding on, the strategy's eCPM is set on the ad as its price before
                // it is shown.
                if (adStrategy.getHb() == 1) {
                    mTTAd.setPrice(adStrategy.getEcpm());
                }
                mTTAd.showInteractionExpressAd(activity);
            } else {
                WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(), "mTTAd is null when show");
                failToOutWhenShow(error, adStrategy);
            }
        } catch (Throwable e) {
            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_PLAY.getErrorCode(), "TT catch error when show " + e.getMessage());
            failToOutWhenShow(error, adStrategy);
        }
    }

    @Override
    public void destroy() {

        isRenderSuccess = false;
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void loss(double ecpm, String s, String s1) {
        // Forwards the auction loss to the loaded ad; with no ad it does nothing, and win behaves
        // the same way.
        if (mTTAd != null) {
            mTTAd.loss(ecpm, s, s1);
        }
    }

    @Override
    public void win(double ecpm) {

        if (mTTAd != null) {
            mTTAd.win(ecpm);
        }
    }

    @Override
    public boolean isReady(ADStrategy adStrategy) {
        // The strategy argument is ignored; readiness depends only on this instance's last load
        // and render.
        return mTTAd != null && isRenderSuccess;
    }

    private void failToOutWhenShow(WMAdapterError error, ADStrategy adStrategy) {
        // Failures are dropped silently when no listener was given.
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onInterstitialAdFailToPlaying(error, adStrategy);
        }
    }

    private void failToOutWhenLoad(WMAdapterError error, ADStrategy adStrategy) {
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onInterstitialAdFailToLoad(error, adStrategy);
        }
    }

    /**
     * Maps the ad's callbacks onto the listener: dismiss to close, click to click, render failure
     * to load failure, render success to load success, and show to start of playback.
     */
    private void bindAdListener(TTNativeExpressAd ad, final ADStrategy adStrategy) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdClose(adStrategy);
                }
            }

            @Override
            public void onAdClicked(View view, int i) {
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdClick(adStrategy);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure leaves isRenderSuccess false, so isReady stays false, and the
                // failure is reported as a load failure with the SDK's code and message.
                if (mInterstitialAdListener != null) {
                    WMAdapterError error = new WMAdapterError(code, msg);
                    mInterstitialAdListener.onInterstitialAdFailToLoad(error, adStrategy);
                }
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                isRenderSuccess = true;
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdLoadSuccess(adStrategy);
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdStartPlaying(adStrategy);
                }
            }
        });
        // only download-type ads get a download listener
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Every callback here is empty, so download progress is not passed on to the interstitial
        // listener.
        ad.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }
}

package com.velrilio.gromore;

import android.app.Activity;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;

/**
 * Common contract for GroMore interstitial adapters. Each subclass wraps one SDK ad object and
 * reports through AdListener.
 */
public abstract class GroInterstitialAd
{
    /**
     * 销毁广告
     */
    public abstract void destroy();

    /**
     * 加载广告
     * @param activity Activity
     * @param adnSlotID 广告位id
     * @param userId 用户id
     * @param adStrategy 广告策略信息
     */
    public abstract void loadAd(final Activity activity, final String adnSlotID, String userId, ADStrategy adStrategy);

    /**
     * 展示广告
     * @param activity Activity
     * @param adStrategy 广告策略信息
     */
    public abstract void showAd(Activity activity, ADStrategy adStrategy);

    /**
     * 广告是否已经准备好展示
     * @return true 准备好了
     */
    public abstract boolean isReady(ADStrategy adStrategy);

    /**
     * Callbacks an adapter uses to report to the mediation layer. In both subclasses, pre-load
     * success comes before load success or the bidding price. Load failures go to
     * onInterstitialAdFailToLoad, and show or playback failures go to
     * onInterstitialAdFailToPlaying.
     */
    public interface AdListener {

        /**
         * 插屏广告被点击了
         * @param adStrategy 广告策略
         */
        void onInterstitialAdClick(ADStrategy adStrategy);

        /**
         * 插屏广告关闭了
         * @param adStrategy 广告策略
         */
        void onInterstitialAdClose(ADStrategy adStrategy);

        /**
         * 插屏广告开始展示
         * @param adStrategy 广告策略
         */
        void onInterstitialAdStartPlaying(ADStrategy adStrategy);

        /**
         *  展示或播放时返回失败
         * @param adStrategy 广告策略
         */
        void onInterstitialAdFailToPlaying(WMAdapterError error, ADStrategy adStrategy);

        /**
         * 播放结束了 (视频插屏才有) {@link #onInterstitialAdStartPlaying(ADStrategy)}
         * @param adStrategy 广告策略
         */
        void onInterstitialAdPlayEnd(ADStrategy adStrategy);

        /**
         * 加载失败了
         * @param error 错误信息
         */
        void onInterstitialAdFailToLoad(WMAdapterError error,ADStrategy adStrategy);

        /**
         * 加载成功了，可以开始Loading物料了
         * @param adStrategy 广告策略
         */
        void onInterstitialAdPreLoadSuccess(ADStrategy adStrategy);

        /**
         * 加载完成了，可以进行展示了
         * @param adStrategy 广告策略
         */
        void onInterstitialAdLoadSuccess(ADStrategy adStrategy);

        /**
         * 完成了竞价价格竞争请求后，抛给子类公共的一个竞价结果返回接口
         * @param adStrategy 广告策略
         * @param price 广告价格
         */
        void adapterDidLoadBiddingPriceSuccess(ADStrategy adStrategy, int price);
    }

}

/*
 * Loads an interstitial ad that mLbAdHelper is set to show automatically, without a container, and
 * forwards show, click and close events to an LbInterAdListener. load() runs a chain of
 * precondition checks and may initialize LBSDK before loadDetail() starts the request. onSuccess
 * hands the response JSON to mLbAdHelper. Failures routed through setNoAdLisEvent are reported at
 * most once per load through the mLimit latch.
 */
package com.lb.lbsdk.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.lb.lbsdk.ad.i.LbInterAdListener;
import com.lb.lbsdk.ad.i.LbSDKInitListener;
import com.lb.lbsdk.u59abu6fcbu61dfu9514u8861u5053;
import com.lb.lbsdk.u6338u93aeu66e2u654du5b80u51a3u5053u5b80u51beu6d23u95c2u50a4u5595u7eee;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ag2;
import unnamed.ce2;
import unnamed.eb2;
import unnamed.ib2;
import unnamed.ja2;
import unnamed.mc2;
import unnamed.qc2;
import unnamed.re2;
import unnamed.xc2;

/**
 * @ClassName: LbInterAd
 * 插屏广告
 */
public class LbInterAd extends mc2 implements ib2, qc2 {
    /**
     * Never replaced, only reset with set(false) at the start of load, so the instance is shared
     * across loads.
     */
    private AtomicBoolean mLimit = new AtomicBoolean(false);
    private LbInterAdListener mLbInterAdListener;

    private ag2 mIAd;
    private boolean mOpenEveryInit;

    private xc2 mLbAdHelper;
    private ce2 mIAppIdHelper;
    private u59abu6fcbu61dfu9514u8861u5053 mCommuHelper;

    /**
     * @param activity         广告activity
     * @param adId             广告位号
     * @param interAdListener  广告回调
     */
    public LbInterAd(Activity activity, String adId, LbInterAdListener interAdListener) {
        // Sets ad type 3 with auto-show on and gives mLbAdHelper a null container; mInternet is
        // sampled here and refreshed only in onFailed.
        this.mAdActivity = activity;
        this.mSelfAdId = adId;
        mAdType = 3;
        this.mLbInterAdListener = interAdListener;

        mAutoShow = true;
        mExcluded = true;

        mCommuHelper = new u59abu6fcbu61dfu9514u8861u5053(mAdActivity, mSelfAdId, mAdType, this);
        mLbAdHelper = new xc2(mAdActivity, mSelfAdId, mAdType, null, mLbInterAdListener, this, mAutoShow, mExcluded);
        ja2.a(mAdActivity);
        mInternet = ja2.b();
        mIAppIdHelper = new ce2(activity);
    }

    /**
     * Rechecks id, network and state because this also runs from the LBSDK init success callback,
     * possibly after conditions have changed.
     */
    final void loadDetail(){
        if (TextUtils.isEmpty(mSelfAdId)) {
            setNoAdLisEvent(1_000_009);
            return;
        }
        if (!haveInternet(mLbInterAdListener)) return;
        int state = checkState();
        if (90000100 != state) {
            setNoAdLisEvent(state);
            return;
        }

        mCommuHelper.瑦澧栭梻銊ょ瑝闂傤喛绻橀弶銉ф畱娴滅儤婀佸();
    }

    /**
     * A synchronized check-then-set on mLimit: when several failures come in one load, such as an
     * onFailed code followed by onNoAd, only the first reaches the listener.
     */
    final synchronized void setNoAdLisEvent(int errCode) {
        if (!mLimit.get()) {
            onNoAd(mLbInterAdListener, errCode);
            mLimit.set(true);
        }
    }

    public synchronized void load() {
        mLimit.set(false);
        if (!haveInternet(mLbInterAdListener)) return;
        // This failure and the isValied one below call onNoAd directly, so they bypass the latch
        // and leave it unset.
        if (!checkParams(mAdActivity, mSelfAdId)) {
            onNoAd(mLbInterAdListener, 700000000);
            return;
        }
        int state = checkState();
        if (90000100 != state) {
            setNoAdLisEvent(state);
            return;
        }
        if (!isValied()) {
            onNoAd(mLbInterAdListener, 800000000);
            return;
        }
        // A result of -1 from mLbAdHelper.d() means continue; any other value is the failure code.
        int checkResult = mLbAdHelper.d();
        if (checkResult != -1) {
            setNoAdLisEvent(checkResult);
            return;
        }
        re2.g(mAdActivity);
        // 保存OpenEvery
        mOpenEveryInit = u6338u93aeu66e2u654du5b80u51a3u5053u5b80u51beu6d23u95c2u50a4u5595u7eee.妫濋懟锔衡偓(mSelfAdId);
        // With the flag set, loadDetail waits for LBSDK.init to succeed with the app id from
        // mIAppIdHelper, and an empty id fails with 100_000_900.
        if (!mOpenEveryInit) {
            loadDetail();
        } else {
            String appId = mIAppIdHelper.a();
            if (TextUtils.isEmpty(appId)){
                setNoAdLisEvent(100_000_900);
                return;
            }
            LBSDK.init(mAdActivity.getApplicationContext(), appId, new LbSDKInitListener() {
                @Override
                public void onInitSuccess() {
                    loadDetail();
                }

                @Override
                public void onInitFail(int errCode) {
                    setNoAdLisEvent(errCode);
                }
            });
        }
    }

    @Override
    public void onAdShow() {
        onAdShow(mLbInterAdListener);
    }

    @Override
    public void onAdClick() {
        onAdClick(mLbInterAdListener);
    }

    @Override
    public void onAdClose() {
        if (mLbInterAdListener != null) mLbInterAdListener.onAdClose();
    }

    @Override
    public void onSuccess(String json) {
        // Null or empty JSON fails the load with 100_003; otherwise mIAd is whatever mLbAdHelper
        // builds, with no listener call here.
        if (TextUtils.isEmpty(json)) {
            setNoAdLisEvent(100_003);
            return;
        }
        mIAd = mLbAdHelper.f(json);
    }

    public void release() {
        try {
            if (mIAd != null) mIAd.g();
            if (mCommuHelper != null) mCommuHelper.鈩冩箒婵();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int errCode, String extra) {
        // Re-samples the network and returns early when haveInternet is false; codes listed in
        // eb2.L0 end the load, and others go to mLbAdHelper.g().
        ja2.a(mAdActivity);
        mInternet = ja2.b();
        if (!haveInternet(mLbInterAdListener)) return;

        if (contains(errCode, eb2.L0)) {
            setNoAdLisEvent(errCode);
        } else {
            mLbAdHelper.g();
        }
    }

    @Override
    public void onNoAd(int errCode, String s) {
        setNoAdLisEvent(errCode);
    }

}

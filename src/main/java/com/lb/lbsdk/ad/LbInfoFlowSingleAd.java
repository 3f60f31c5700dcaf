/*
 * Loads a single-image info-flow ad into a caller-supplied container and reports outcomes to an
 * LbInfoFlowSingleAdListener. load() runs a chain of precondition checks and may initialize LBSDK
 * first. loadDetail() then starts the request through mCommuHelper, onSuccess hands the returned
 * JSON to mLbAdHelper, and onAdReady stores the ad and announces it once. Failures that go through
 * setNoAdLisEvent reach the listener at most once per load; show() needs a stored ad.
 */
package com.lb.lbsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lb.lbsdk.ad.i.LbInfoFlowSingleAdListener;
import com.lb.lbsdk.ad.i.LbSDKInitListener;
import com.lb.lbsdk.u59abu6fcbu61dfu9514u8861u5053;
import com.lb.lbsdk.u6338u93aeu66e2u654du5b80u51a3u5053u5b80u51beu6d23u95c2u50a4u5595u7eee;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ag2;
import unnamed.ce2;
import unnamed.eb2;
import unnamed.fg2;
import unnamed.ja2;
import unnamed.mc2;
import unnamed.qc2;
import unnamed.re2;
import unnamed.x82;
import unnamed.xc2;

/**
 * @ClassName: LbInfoFlowSingleAd
 * 信息流单图广告
 */
public class LbInfoFlowSingleAd extends mc2 implements x82, qc2 {
    private ViewGroup mAdContainer;
    private LbInfoFlowSingleAdListener mLbInfoFlowSingleAdListener;

    private ag2 mIAd;
    /**
     * Latches after the first no-ad callback so the listener hears at most one failure per load;
     * reset only by init() at the start of load.
     */
    private AtomicBoolean mLimit = new AtomicBoolean(false);
    /**
     * Latches on the first non-null ad passed to onAdReady, so the listener gets one ready event
     * per load; init() replaces it at the start of each load.
     */
    private AtomicBoolean mIsReady = new AtomicBoolean(false);
    private boolean mOpenEveryInit;


    private xc2 mLbAdHelper;
    private u59abu6fcbu61dfu9514u8861u5053 mCommuHelper;
    private ce2 mIAppIdHelper;

    /**
     * Sets ad type 6 with auto-show off and passes the container and listener to mLbAdHelper;
     * mInternet is sampled here and refreshed only in onFailed.
     */
    public LbInfoFlowSingleAd(Activity activity, ViewGroup adContainer, String adId, LbInfoFlowSingleAdListener lbInfoFlowSingleAdListener) {
        this.mAdActivity = activity;
        this.mAdContainer = adContainer;
        this.mSelfAdId = adId;
        mAdType = 6;
        this.mLbInfoFlowSingleAdListener = lbInfoFlowSingleAdListener;

        mAutoShow = false;
        mExcluded = true;

        mCommuHelper = new u59abu6fcbu61dfu9514u8861u5053(mAdActivity, mSelfAdId, mAdType, this);
        mLbAdHelper = new xc2(mAdActivity, mSelfAdId, mAdType, mAdContainer, mLbInfoFlowSingleAdListener, this, mAutoShow, mExcluded);
        ja2.a(mAdActivity);
        mInternet = ja2.b();
        mIAppIdHelper = new ce2(activity);
    }

    private void init() {
        mLimit = new AtomicBoolean(false);
        mIsReady = new AtomicBoolean(false);
    }

    /**
     * Repeats the id, network and state checks because it runs both straight from load() and later
     * from the LBSDK init success callback, when conditions may have changed.
     */
    final void loadDetail() {
        if (TextUtils.isEmpty(mSelfAdId)) {
            setNoAdLisEvent(1_000_009);
            return;
        }
        if (!haveInternet(mLbInfoFlowSingleAdListener)) return;
        int state = checkState();
        if (90000100 != state) {
            setNoAdLisEvent(state);
            return;
        }

        mCommuHelper.瑦澧栭梻銊ょ瑝闂傤喛绻橀弶銉ф畱娴滅儤婀佸();
    }

    /**
     * Synchronized so the check and the set of mLimit cannot interleave; if onFailed reports a
     * code and onNoAd follows in the same load, only the first reaches the listener.
     */
    final synchronized void setNoAdLisEvent(int errCode) {
        if (!mLimit.get()) {
            onNoAd(mLbInfoFlowSingleAdListener, errCode);
            mLimit.set(true);
        }
    }

    /**
     * 判断广告是否可用
     *
     * @return true-广告可用, false-广告不可用
     */
    public boolean isReady() {
        // True only when the stored ad is an fg2 whose a() returns true; a null ad, another type
        // or an exception all give false.
        if (mIAd == null) {
            return false;
        }
        try {
            if (mIAd instanceof fg2) {
                fg2 infoFlowSingleAd = (fg2) mIAd;
                return infoFlowSingleAd != null && infoFlowSingleAd.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized void load() {
        init();
        if (!haveInternet(mLbInfoFlowSingleAdListener)) return;
        // This failure and the isValied one below call onNoAd directly rather than through
        // setNoAdLisEvent, so they leave the latch unset.
        if (!checkParams(mAdActivity, mSelfAdId)) {
            onNoAd(mLbInfoFlowSingleAdListener, 700000000);
            return;
        }
        int state = checkState();
        if (90000100 != state) {
            setNoAdLisEvent(state);
            return;
        }
        if (!isValied()) {
            onNoAd(mLbInfoFlowSingleAdListener, 800000000);
            return;
        }
        // A result of -1 from mLbAdHelper.d() lets the load continue; any other value is reported
        // as the failure code.
        int checkResult = mLbAdHelper.d();
        if (checkResult != -1) {
            setNoAdLisEvent(checkResult);
            return;
        }
        re2.g(mAdActivity);
        // 保存OpenEvery
        mOpenEveryInit = u6338u93aeu66e2u654du5b80u51a3u5053u5b80u51beu6d23u95c2u50a4u5595u7eee.妫濋懟锔衡偓(mSelfAdId);
        // When the flag is set, loadDetail runs only from onInitSuccess after LBSDK.init with the
        // app id from mIAppIdHelper; otherwise the request starts at once.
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
    public void onAdReady(fg2 infoFlowSingleAd) {
        // Stores the first non-null ad of the load, replacing whatever onSuccess put in mIAd; a
        // null ad leaves mIsReady unset so a later call can still succeed.
        if (!mIsReady.get()) {
            mIAd = infoFlowSingleAd;
            if (mIAd != null) {
                if (mLbInfoFlowSingleAdListener != null) {
                    mLbInfoFlowSingleAdListener.onAdReady();
                }
                mIsReady.set(true);
            }
        }
    }

    @Override
    public void onAdShow() {
        onAdShow(mLbInfoFlowSingleAdListener);
    }

    @Override
    public void onAdClick() {
        onAdClick(mLbInfoFlowSingleAdListener);
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onSuccess(String json) {
        // Null or empty JSON ends the load with 100_003; otherwise mIAd takes whatever mLbAdHelper
        // builds, and the listener is not told here.
        if (TextUtils.isEmpty(json)) {
            setNoAdLisEvent(100_003);
            return;
        }
        mIAd = mLbAdHelper.f(json);
    }

    public void release() {
        try {
            if (mIAd != null) {
                mIAd.g();
            }
            if (mCommuHelper != null) {
                mCommuHelper.鈩冩箒婵();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int errCode, String extra) {
        // Re-samples the network state and returns early when haveInternet is false; codes in
        // eb2.L0 end the load, and all others go to mLbAdHelper.g().
        ja2.a(mAdActivity);
        mInternet = ja2.b();
        if (!haveInternet(mLbInfoFlowSingleAdListener)) return;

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

    public void show() {
        // Without a stored ad this reports 5_000_010, which reaches the listener only if no
        // failure was reported in this load; l() is called before h().
        if (mIAd == null) {
            setNoAdLisEvent(5_000_010);
            return;
        }
        mIAd.l();
        mIAd.h();
    }
}

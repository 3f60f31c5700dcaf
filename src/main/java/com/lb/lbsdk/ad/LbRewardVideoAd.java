/*
 * Loads and shows a rewarded video ad, forwarding ready, show, click, close and reward events to
 * an LbRewardVideoListener. load() checks preconditions and may initialize LBSDK first.
 * loadDetail() then starts the request and, when verification options are set, stores their user
 * id and custom data in a static collection keyed by ad id. onSuccess builds the ad from JSON,
 * onAdReady stores and announces the first one, and showRewardVideo() plays it on the main thread
 * after a delay. Failures routed through setNoAdLisEvent are reported once per load.
 */
package com.lb.lbsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lb.lbsdk.ad.i.LbRewardVideoListener;
import com.lb.lbsdk.ad.i.LbSDKInitListener;
import com.lb.lbsdk.u59abu6fcbu61dfu9514u8861u5053;
import com.lb.lbsdk.u6338u93aeu66e2u654du5b80u51a3u5053u5b80u51beu6d23u95c2u50a4u5595u7eee;
import com.lb.lbsdk.u95bau52f5u57afu59f9u5910u60c3u9355;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ae2;
import unnamed.ag2;
import unnamed.ce2;
import unnamed.eb2;
import unnamed.ja2;
import unnamed.mc2;
import unnamed.o72;
import unnamed.qc2;
import unnamed.re2;
import unnamed.sf2;
import unnamed.xc2;

/**
 * @ClassName: LbRewardVideoAd
 * 激励视频广告
 */
public class LbRewardVideoAd extends mc2 implements qc2, sf2 {
    /**
     * Both flags are replaced by init() at the start of each load, so one failure and one
     * ready event can be reported per load.
     */
    private AtomicBoolean mLimit = new AtomicBoolean(false);
    private AtomicBoolean mIsReady = new AtomicBoolean(false);
    private Handler mHandler;

    private LbRewardVideoListener mLbRewardVideoListener;

    ag2 mIAd;
    LbSerVerificationOptions mSerVerifyOptions;
    private boolean mOpenEveryInit;

    private xc2 mLbAdHelper;
    private ce2 mIAppIdHelper;
    private u59abu6fcbu61dfu9514u8861u5053 mCommuHelper;

    /**
     * @param activity               广告actiivty
     * @param adId                   广告位号
     * @param rewardVideoAdListener  广告回调接口
     */
    public LbRewardVideoAd(Activity activity, String adId, LbRewardVideoListener rewardVideoAdListener) {
        this.mAdActivity = activity;
        this.mSelfAdId = adId;
        mAdType = 2;
        this.mLbRewardVideoListener = rewardVideoAdListener;

        mAutoShow = false;
        mExcluded = false;

        // Main-thread handler used by showRewardVideo for the delayed show; release() clears its
        // pending callbacks.
        mHandler = new Handler(Looper.getMainLooper());

        mCommuHelper = new u59abu6fcbu61dfu9514u8861u5053(mAdActivity, mSelfAdId, mAdType, this);
        mLbAdHelper = new xc2(mAdActivity, mSelfAdId, mAdType, null, mLbRewardVideoListener, this, mAutoShow, mExcluded);

        ja2.a(mAdActivity);
        mInternet = ja2.b();
        // Empties the static collection that loadDetail fills, when it exists, so each new
        // instance starts with it cleared.
        if (u95bau52f5u57afu59f9u5910u60c3u9355.Ц娴滃搫绺鹃敍灞藉煑闁 != null) u95bau52f5u57afu59f9u5910u60c3u9355.Ц娴滃搫绺鹃敍灞藉煑闁.clear();
        mIAppIdHelper = new ce2(activity);
    }

    private void init() {
        mLimit = new AtomicBoolean(false);
        mIsReady = new AtomicBoolean(false);
    }

    /**
     * 获取广告详情
     */
    final void loadDetail() {
        // Rechecks id, network and state because this also runs from the LBSDK init success
        // callback.
        if (TextUtils.isEmpty(mSelfAdId)) {
            setNoAdLisEvent(1_000_009);
            return;
        }
        if (!haveInternet(mLbRewardVideoListener)) return;
        int state = checkState();
        if (90000100 != state) {
            setNoAdLisEvent(state);
            return;
        }

        mCommuHelper.瑦澧栭梻銊ょ瑝闂傤喛绻橀弶銉ф畱娴滅儤婀佸();

        // Options must be set before this runs to be stored; the user id and custom data go under
        // keys that o72.b builds from a constant and mSelfAdId.
        if (mSerVerifyOptions != null) {
            if (u95bau52f5u57afu59f9u5910u60c3u9355.Ц娴滃搫绺鹃敍灞藉煑闁 != null) u95bau52f5u57afu59f9u5910u60c3u9355.Ц娴滃搫绺鹃敍灞藉煑闁.put(o72.b(u95bau52f5u57afu59f9u5910u60c3u9355.鏂侀弮鐘绘, mSelfAdId), mSerVerifyOptions.getUserId());
            if (u95bau52f5u57afu59f9u5910u60c3u9355.Ц娴滃搫绺鹃敍灞藉煑闁 != null) u95bau52f5u57afu59f9u5910u60c3u9355.Ц娴滃搫绺鹃敍灞藉煑闁.put(o72.b(u95bau52f5u57afu59f9u5910u60c3u9355.閸忓, mSelfAdId), mSerVerifyOptions.getCustomData());
        }
    }

    /**
     * A synchronized check-then-set, so when several failures arrive in one load only the first
     * reaches the listener.
     */
    final synchronized void setNoAdLisEvent(int errCode) {
        if (!mLimit.get()) {
            onNoAd(mLbRewardVideoListener, errCode);
            mLimit.set(true);
        }
    }

    /**
     * 判断广告是否可用
     *
     * @return true-广告可用, false-广告不可用
     */
    public synchronized boolean isReady() {
        // True only when the stored ad is an ae2 whose a() returns true; null, another type or a
        // throwable give false.
        if (mIAd == null) {
            return false;
        }
        try {
            if (mIAd instanceof ae2) {
                ae2 rewardVideoAd = (ae2) mIAd;
                return rewardVideoAd != null && rewardVideoAd.a();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public synchronized void load() {
        init();
        if (!haveInternet(mLbRewardVideoListener)) {
            return;
        }
        // This failure and the isValied one below call onNoAd directly, so they bypass the latch
        // and leave it unset.
        if (!checkParams(mAdActivity, mSelfAdId)) {
            onNoAd(mLbRewardVideoListener, 700000000);
            return;
        }
        int state = checkState();
        if (90000100 != state) {
            setNoAdLisEvent(state);
            return;
        }
        if (!isValied()) {
            onNoAd(mLbRewardVideoListener, 800000000);
            return;
        }
        // A result of -1 from mLbAdHelper.d() means continue; any other value is reported as the
        // failure.
        int checkResult = mLbAdHelper.d();
        if (checkResult != -1) {
            setNoAdLisEvent(checkResult);
            return;
        }
        re2.g(mAdActivity);
        // 保存OpenEvery
        mOpenEveryInit = u6338u93aeu66e2u654du5b80u51a3u5053u5b80u51beu6d23u95c2u50a4u5595u7eee.妫濋懟锔衡偓(mSelfAdId);
        // With the flag set, loadDetail waits for LBSDK.init to succeed with the app id from
        // mIAppIdHelper; an empty id fails with 100_000_900.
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
    public void onAdReady(ae2 rewardVideoAd) {
        // Only the first non-null ad of a load is stored and announced; a null ad leaves mIsReady
        // unset so a later call can still succeed.
        if (!mIsReady.get()) {
            mIAd = rewardVideoAd;
            if (mIAd != null) {
                if (mLbRewardVideoListener != null) mLbRewardVideoListener.onAdReady();
                mIsReady.set(true);
            }
        }
    }

    @Override
    public void onAdShow() {
        onAdShow(mLbRewardVideoListener);
        // After notifying the listener, passes the current verification options to k() when the ad
        // is an ae2.
        if (mIAd != null && mIAd instanceof ae2) {
            ae2 rewardVideoAd = (ae2) mIAd;
            rewardVideoAd.k(mSerVerifyOptions);
        }
    }

    @Override
    public void onAdClick() {
        onAdClick(mLbRewardVideoListener);
    }

    @Override
    public void onAdClose() {
        if (mLbRewardVideoListener != null) mLbRewardVideoListener.onAdClose();
    }

    @Override
    public void onSuccess(String json) {
        // Null or empty JSON fails the load with 100_003; otherwise mIAd becomes what mLbAdHelper
        // builds.
        if (TextUtils.isEmpty(json)) {
            setNoAdLisEvent(100_003);
            return;
        }
        mIAd = mLbAdHelper.f(json);
    }

    public void release() {
        // Removing the handler callbacks stops a pending delayed show from running after teardown;
        // a throwable skips the remaining steps.
        try {
            if (mIAd != null) mIAd.g();
            if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
            if (mCommuHelper != null) mCommuHelper.鈩冩箒婵();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReward() {
        if (mLbRewardVideoListener != null) mLbRewardVideoListener.onReward();
    }

    @Override
    public void onRewardVerify(Map<String, Object> verifyInfo) {
        if (mLbRewardVideoListener != null) mLbRewardVideoListener.onRewardVerify(verifyInfo);
    }

    @Override
    public void onFailed(int errCode, String extra) {
        // Re-samples the network and returns early when haveInternet is false; codes in eb2.L0 end
        // the load, and others go to mLbAdHelper.g().
        ja2.a(mAdActivity);
        mInternet = ja2.b();
        if (!haveInternet(mLbRewardVideoListener)) {
            return;
        }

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

    /**
     * Options set after loadDetail has run are not stored in the static collection, but they still
     * reach k() when the ad shows.
     */
    public void setServerVerificationOptions(LbSerVerificationOptions options) {
        this.mSerVerifyOptions = options;
    }

    /**
     * 展示广告
     */
    public void showRewardVideo() {
        // Without a stored ad this reports 5_000_010, subject to the once-per-load latch.
        if (mIAd == null) {
            setNoAdLisEvent(5_000_010);
            return;
        }

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // The show runs 300 ms later on the main thread and rechecks mIAd, which may have changed
        // meanwhile; a non-ae2 ad makes the cast throw, which is caught and reported as 100_003
        // through the latch.
        mHandler.postDelayed(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    if (mIAd == null) return;
                    mIAd.l();
                    ((ae2) mIAd).k(mSerVerifyOptions);
                    mIAd.h();
                } catch (Exception e) {
                    e.printStackTrace();
                    setNoAdLisEvent(100_003);
                }
            }
        }, 300);
    }
}

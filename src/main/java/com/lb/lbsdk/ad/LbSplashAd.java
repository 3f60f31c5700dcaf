/*
 * Runs one splash ad request and reports its outcome to the listener. load() checks connectivity,
 * parameters, state, validity and the helper's limit, optionally runs SDK init, then loadDetail()
 * starts the fetch through the CommuHelper and schedules a timeout on the main looper. The fetch
 * answers through onSuccess, which builds the ad with AdHelper, or onFailed, which tries the next
 * source unless the code is in the no-retry list. Ad events are passed on to the listener, and
 * close or time-over ends the splash through onNext. The atomic flags keep the listener from
 * getting duplicate or late terminal calls, and release() should be called to free the ad, handler
 * and helper.
 */
package com.lb.lbsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lb.lbsdk.AdConfig;
import com.lb.lbsdk.CommuHelper;
import com.lb.lbsdk.InitConfig;
import com.lb.lbsdk.ad.i.LbSDKInitListener;
import com.lb.lbsdk.ad.i.LbSplashAdListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdEventCallback;
import unnamed.AdHelper;
import unnamed.AdUtils;
import unnamed.AppIdHelper;
import unnamed.BaseAd;
import unnamed.ConfigReader;
import unnamed.ErrorCodes;
import unnamed.IAd;
import unnamed.NetUtils;
import unnamed.SplashEventCallback;

/**
 * Open the screen advertising API
 */
public class LbSplashAd extends BaseAd implements AdEventCallback, SplashEventCallback {


    /**
     * Set once a no-ad has been reported and cleared by load(); while set, further no-ad reports,
     * onNext and forwarded ad events are suppressed.
     */
    private AtomicBoolean mLimit = new AtomicBoolean(false);
    /**
     * Ensures the listener's onNext fires at most once per load.
     */
    private AtomicBoolean mNext = new AtomicBoolean(false);
    /**
     * Becomes true once the timeout task has been removed; after that, cancelCheckTask returns at
     * once.
     */
    private AtomicBoolean mCancel = new AtomicBoolean(false);
    // 收到任一广告回调后置为 true，每次 load 重置
    AtomicBoolean mReson = new AtomicBoolean(false);
    /**
     * 超时检测：到时仍未收到广告回调则回调无广告
     */
    private Runnable mCheckOutTimeRun = new Runnable() {
        @Override
        public synchronized void run() {
            // If no ad callback has arrived by the deadline, no-ad 110003 is reported; otherwise
            // the task only cancels itself.
            try {
                if (!mReson.get()) {
                    setNoAdLisEvent(110003);
                } else {
                    cancelCheckTask();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Any failure while checking is reported as no-ad 100009, still subject to the
                // guards in setNoAdLisEvent.
                setNoAdLisEvent(100009);
            }
        }
    };
    private ViewGroup mAdContainer;
    /**
     * Delay in milliseconds before the timeout check runs; the constructor keeps it at 3000 or
     * more.
     */
    private int mSplashOutTime;
    private LbSplashAdListener mLbSplashAdListener;
    private AdHelper mLbAdHelper;
    private IAd mIAd;
    private Handler mHandler;

    private boolean mOpenEveryInit;
    private AppIdHelper mIAppIdHelper;
    private CommuHelper mCommuHelper;

    public LbSplashAd(Activity activity, ViewGroup viewGroup, String adId, LbSplashAdListener lbSplashAdListener) {
        this.mAdActivity = activity;
        this.mAdContainer = viewGroup;
        this.mSelfAdId = adId;
        this.mAdType = 1;
        this.mLbSplashAdListener = lbSplashAdListener;
        this.mAutoShow = true;
        this.mExcluded = true;
        mCommuHelper = new CommuHelper(activity, adId, mAdType, this);
        mLbAdHelper = new AdHelper(mAdActivity, mSelfAdId, mAdType, mAdContainer, mLbSplashAdListener, this, mAutoShow, mExcluded);
        NetUtils.init(mAdActivity);
        this.mInternet = NetUtils.isConnected();
        AdUtils.init(mAdActivity);
        String outTimeKey = ConfigReader.buildKey(mSelfAdId, AdConfig.OUT_TIME_KEY);
        ConcurrentHashMap<String, Integer> outTimeMap = AdConfig.outTimeMap;
        // Default timeout used when the config map has no entry for this ad id or its entry is
        // null.
        int adTimeValue = 6000;
        if (outTimeMap.containsKey(outTimeKey)) {
            Integer timeValue = outTimeMap.get(outTimeKey);
            if (timeValue != null) {
                adTimeValue = timeValue;
            }
        }
        // -1 表示使用本地保存的超时时间
        if (adTimeValue == -1) {
            adTimeValue = AdUtils.getOutTime(outTimeKey);
        }
        // Values below 3000 fall back to 6000: a configured 2000 becomes 6000, while 4500 is kept
        // as 4500. A -1 entry is first replaced by the locally saved value.
        mSplashOutTime = adTimeValue >= 3000 ? adTimeValue : 6000;
        mIAppIdHelper = new AppIdHelper(mAdActivity);
    }


    /**
     * 停止超时检测任务
     */
    final synchronized void cancelCheckTask() {
        if (mCancel.get()) {
            return;
        } else {
            // Before loadDetail has run, mHandler is null, so nothing is removed and mCancel stays
            // false.
            if (mHandler != null && mCheckOutTimeRun != null) {
                try {
                    mHandler.removeCallbacks(mCheckOutTimeRun);
                    mCancel.set(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Repeats the id, connectivity and state checks because it can run later from the async SDK
     * init callback.
     */
    final void loadDetail() {
        if (TextUtils.isEmpty(mSelfAdId)) {
            setNoAdLisEvent(1000009);
            return;
        }
        if (!haveInternet(mLbSplashAdListener)) {
            return;
        }
        // 90000100 表示状态正常
        int errorState = checkState();
        if (90000100 != errorState) {
            setNoAdLisEvent(errorState);
            return;
        }
        mCommuHelper.loadAd();
        mHandler = new Handler(Looper.getMainLooper());
        // The timeout is scheduled only after the fetch has started, and runs on the main thread.
        mHandler.postDelayed(mCheckOutTimeRun, mSplashOutTime);
    }


    private synchronized void onNext() {
        // Requires that no no-ad was reported for this load and that onNext has not already fired.
        if (!mNext.get() && !mLimit.get()) {
            if (mLbSplashAdListener != null) {
                mLbSplashAdListener.onNext();
                mNext.set(true);
            }
        }
    }

    final synchronized void setNoAdLisEvent(int code) {
        // Once any ad callback has arrived, no-ad is no longer reported, so a late timeout or
        // failure cannot contradict a shown ad.
        if (!mLimit.get() && !mReson.get()) {
            onNoAd(mLbSplashAdListener, code);
            mLimit.set(true);
        }
    }

    /**
     * 请求广告
     */
    public synchronized void load() {
        // Clears the terminal, ad-callback and next flags so a new load can report events again.
        mLimit.set(false);
        mReson.set(false);
        mNext.set(false);
        if (!haveInternet(mLbSplashAdListener)) {
            return;
        }
        if (!checkParams(mAdActivity, mSelfAdId)) {
            // These two failures call onNoAd directly, bypassing setNoAdLisEvent, so mLimit stays
            // false.
            onNoAd(mLbSplashAdListener, 700000000);
            return;
        }
        int errorState = checkState();
        if (90000100 != errorState) {
            setNoAdLisEvent(errorState);
            return;
        }
        if (!isValied()) {
            onNoAd(mLbSplashAdListener, 800000000);
            return;
        }
        // -1 表示没有限制
        int result = mLbAdHelper.checkLimit();
        if (-1 != result) {
            setNoAdLisEvent(result);
            return;
        }
        AdUtils.init(mAdActivity);
        // When per-id init is enabled, the SDK is initialised with the stored app id before the
        // fetch. An empty app id ends the load with 100000900.
        mOpenEveryInit = InitConfig.isOpenEveryInit(mSelfAdId);
        if (mOpenEveryInit) {
            String appId = mIAppIdHelper.getAppId();
            if (TextUtils.isEmpty(appId)) {
                setNoAdLisEvent(100000900);
                return;
            }
            // The fetch starts only from onInitSuccess; an init failure code is passed to the
            // listener as a no-ad.
            LBSDK.init(mAdActivity.getApplicationContext(), appId, new LbSDKInitListener() {
                @Override
                public void onInitFail(int error) {
                    setNoAdLisEvent(error);
                }

                @Override
                public void onInitSuccess() {
                    loadDetail();
                }
            });
        } else {
            loadDetail();
        }
    }


    @Override
    public void onAdClick() {
        // Every ad event sets this flag first, so a pending timeout will not report no-ad even
        // when the event itself is suppressed by mLimit.
        if (!mReson.get()) {
            mReson.set(true);
        }
        if (mLimit.get()) {
            return;
        }
        cancelCheckTask();
        onAdClick(mLbSplashAdListener);
    }

    @Override
    public void onAdClose() {
        if (!mReson.get()) {
            mReson.set(true);
        }
        if (mLimit.get()) {
            return;
        }
        cancelCheckTask();
        // Close and time-over both finish the splash through onNext, which fires only once.
        onNext();
    }

    @Override
    public void onAdLoaded() {
        // Only marks that an ad callback arrived; the timeout stays scheduled and cancels itself
        // when it runs.
        if (!mReson.get()) {
            mReson.set(true);
        }
    }


    @Override
    public void onAdShow() {
        if (!mReson.get()) {
            mReson.set(true);
        }
        if (mLimit.get()) {
            return;
        }
        cancelCheckTask();
        onAdShow(mLbSplashAdListener);
    }

    @Override
    public void onAdSkip() {
        if (!mReson.get()) {
            mReson.set(true);
        }
        if (mLimit.get()) {
            return;
        }
        cancelCheckTask();
        if (mLbSplashAdListener != null) {
            mLbSplashAdListener.onAdSkip();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (!mReson.get()) {
            mReson.set(true);
        }
        if (mLimit.get()) {
            return;
        }
        cancelCheckTask();
        onNext();
    }

    @Override
    public void onFailed(int code, String msg) {
        // Connectivity is refreshed before deciding. Codes in NO_RETRY_ERRORS end the load, and
        // any other code tries the next source.
        NetUtils.init(mAdActivity);
        this.mInternet = NetUtils.isConnected();
        if (!haveInternet(mLbSplashAdListener)) {
            return;
        }
        if (contains(code, ErrorCodes.NO_RETRY_ERRORS)) {
            setNoAdLisEvent(code);
        } else {
            mLbAdHelper.loadNext();
        }
    }

    @Override
    public void onNoAd(int code, String msg) {
        // The timeout is cancelled before reporting, so the two paths cannot both report.
        cancelCheckTask();
        setNoAdLisEvent(code);
    }

    @Override
    public void onSuccess(String zip) {
        // An empty payload is reported as 100003; otherwise the created ad is kept so release()
        // can destroy it.
        if (TextUtils.isEmpty(zip)) {
            setNoAdLisEvent(100003);
            return;
        }
        mIAd = mLbAdHelper.createAd(zip);
    }

    public synchronized void release() {
        try {
            if (mIAd != null) {
                this.mIAd.destroy();
            }
            if (mHandler != null) {
                // Passing null removes every pending callback and message, including the timeout.
                this.mHandler.removeCallbacksAndMessages(null);
            }
            if (mCommuHelper != null) {
                mCommuHelper.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

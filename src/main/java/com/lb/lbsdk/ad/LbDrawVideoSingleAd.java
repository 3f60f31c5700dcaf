/*
 * Loads and shows one draw-video ad for an activity and reports each outcome to a
 * LbDrawVideoSinAdListener. load() runs a chain of checks and then either calls loadDetail
 * directly or first runs LBSDK.init with the app id, depending on a per-id setting. loadDetail
 * asks LbCommuHelper for ad data, and the helper answers through onSuccess or onFailed. A success
 * is parsed into mIAd by AdHelper; a failure is either reported or retried. show() needs mIAd to
 * be set and runs prepare and show after a 300 ms delay, while mLimit lets only the first failure
 * of each load reach the listener.
 */
package com.lb.lbsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lb.lbsdk.LbCommuHelper;
import com.lb.lbsdk.LbSdkConfig;
import com.lb.lbsdk.ad.i.LbDrawVideoSinAdListener;
import com.lb.lbsdk.ad.i.LbSDKInitListener;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdHelper;
import unnamed.AdReporter;
import unnamed.AdUtils;
import unnamed.AppIdHelper;
import unnamed.BaseAd;
import unnamed.ErrorCodes;
import unnamed.IAd;
import unnamed.LoadCallback;
import unnamed.NetworkUtils;
import unnamed.ReadyAd;
import unnamed.ThreadUtils;
import unnamed.VideoAdCallback;

/**
 * Passes itself to both LbCommuHelper and AdHelper, so request results and ad or video events come
 * back through the overrides below and are forwarded to the listener.
 */
public class LbDrawVideoSingleAd extends BaseAd implements VideoAdCallback, LoadCallback {

    private LbDrawVideoSinAdListener mLbDrawVideoSinAdListener;

    /**
     * Read again from LbSdkConfig for the ad id on every load; when true, LBSDK.init runs before
     * each request.
     */
    private boolean mOpenEveryInit;
    private AppIdHelper mIAppIdHelper;

    private LbCommuHelper mCommuHelper;

    private AdHelper mLbAdHelper;

    /**
     * Once set, setNoAdLisEvent drops any further failure; load() starts again with a false flag
     * through init().
     */
    private AtomicBoolean mLimit;
    /**
     * Makes the listener hear onAdReady at most once per load.
     */
    private AtomicBoolean mIsReady;
    /**
     * The ad to show, set by onSuccess from parsed data or by onAdReady, and read by show() and
     * release().
     */
    IAd mIAd;

    private ViewGroup mContainer;
    /**
     * Bound to the main looper; show() passes it to ThreadUtils.getHandler for the delayed show,
     * and release() clears its pending callbacks.
     */
    private Handler mHandler;

    public LbDrawVideoSingleAd(Activity act, ViewGroup adContainer, String id,
                               LbDrawVideoSinAdListener listener) {
        mLimit = new AtomicBoolean(false);
        mIsReady = new AtomicBoolean(false);
        mAdActivity = act;
        mContainer = adContainer;
        mSelfAdId = id;
        mAdType = 7;
        mLbDrawVideoSinAdListener = listener;
        mAutoShow = false;
        mExcluded = true;

        mHandler = new Handler(Looper.getMainLooper());
        mCommuHelper = new LbCommuHelper(mAdActivity, mSelfAdId, mAdType, this);
        mLbAdHelper = new AdHelper(mAdActivity, mSelfAdId, mAdType, mContainer, mLbDrawVideoSinAdListener,
                this, mAutoShow, mExcluded);
        // mInternet is sampled only here and in onFailed.
        NetworkUtils.init(mAdActivity);
        mInternet = NetworkUtils.isNetworkAvailable();
        mIAppIdHelper = new AppIdHelper(act);
    }

    /**
     * Gives each load a fresh failure limit and ready flag.
     */
    private void init() {
        mLimit = new AtomicBoolean(false);
        mIsReady = new AtomicBoolean(false);
    }

    /**
     * Final step before the request. It checks the id, network and state again because, with
     * every-init on, it runs later from the LBSDK.init callback. An empty id reports 1000009, and
     * only state 90000100 lets requestAd() go out.
     */
    final void loadDetail() {
        if (TextUtils.isEmpty(mSelfAdId)) {
            setNoAdLisEvent(1000009);
            return;
        }
        if (!haveInternet(mLbDrawVideoSinAdListener)) return;

        int code = checkState();
        if (90000100 != code) {
            setNoAdLisEvent(code);
            return;
        }

        mCommuHelper.requestAd();
    }

    /**
     * The first call forwards errorCode and sets mLimit, and later calls in the same load are
     * dropped. For example, if onFailed reports a no-retry code and show() then finds no ad, only
     * the first code reaches the listener.
     */
    final synchronized void setNoAdLisEvent(int errorCode) {
        if (!mLimit.get()) {
            this.onNoAd(mLbDrawVideoSinAdListener, errorCode);
            mLimit.set(true);
        }
    }

    /**
     * Load the draw video ad.
     */
    public synchronized void load() {
        // The reset comes before every check, so a failure of this load is reported even after an
        // earlier load reported one.
        init();
        if (!haveInternet(mLbDrawVideoSinAdListener)) return;

        // Parameter and validity failures call onNoAd directly, so they neither check nor set
        // mLimit.
        if (!checkParams(mAdActivity, mSelfAdId)) {
            this.onNoAd(mLbDrawVideoSinAdListener, 700000000);
            return;
        }
        // 90000100 is the only state code that continues; any other value is reported as the
        // failure.
        int error = checkState();
        if (90000100 != error) {
            setNoAdLisEvent(error);
            return;
        }
        if (!isValied()) {
            onNoAd(mLbDrawVideoSinAdListener, 800000000);
            return;
        }

        // -1 from checkError means no error; any other value ends the load.
        error = mLbAdHelper.checkError();
        if (error != -1) {
            setNoAdLisEvent(error);
            return;
        }

        AdUtils.init(mAdActivity);
        mOpenEveryInit = LbSdkConfig.isOpenEveryInit(mSelfAdId);
        if (!mOpenEveryInit) {
            loadDetail();
            return;
        }

        // An empty app id ends the load with 100000900 before any init call.
        String appId = mIAppIdHelper.getAppId();
        if (TextUtils.isEmpty(appId)) {
            setNoAdLisEvent(100000900);
            return;
        }

        // The request is sent only from onInitSuccess; an init failure code goes to the listener
        // through mLimit.
        LBSDK.init(mAdActivity.getApplicationContext(), appId, new LbSDKInitListener() {
            @Override
            public void onInitSuccess() {
                loadDetail();
            }

            @Override
            public void onInitFail(int code) {
                setNoAdLisEvent(code);
            }
        });
    }

    @Override
    public void onAdReady(ReadyAd readyAd) {
        // mIAd is assigned before the null check, so a null ad clears mIAd but leaves the flag
        // false, and a later non-null ad can still report ready.
        if (!mIsReady.get()) {
            mIAd = readyAd;
            if (readyAd != null) {
                if (mLbDrawVideoSinAdListener != null) {
                    mLbDrawVideoSinAdListener.onAdReady();
                }
                mIsReady.set(true);
            }
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        // Network state is sampled again here, so haveInternet judges the current connection and
        // not the one seen at construction.
        NetworkUtils.init(mAdActivity);
        mInternet = NetworkUtils.isNetworkAvailable();
        if (!haveInternet(mLbDrawVideoSinAdListener)) return;
        // Codes in NO_RETRY_CODES end the load; any other code hands off to AdHelper.retryDraw().
        if (contains(errCode, ErrorCodes.NO_RETRY_CODES)) {
            setNoAdLisEvent(errCode);
            return;
        }
        mLbAdHelper.retryDraw();
    }

    @Override
    public void onSuccess(String adData) {
        if (TextUtils.isEmpty(adData)) {
            this.setNoAdLisEvent(100003);
            return;
        }
        // The parse result replaces mIAd, and the report through AdReporter runs whether or not
        // parsing produced an ad.
        mIAd = mLbAdHelper.parseDrawAd(adData);
        AdUtils.init(mAdActivity);
        AdReporter.report(mSelfAdId);
    }

    @Override
    public void onAdClick() {
        this.onAdClick(mLbDrawVideoSinAdListener);
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdShow() {
        this.onAdShow(mLbDrawVideoSinAdListener);
    }

    @Override
    public void onNoAd(int error, String msg) {
        // Goes straight to the listener without consulting mLimit.
        this.onNoAd(mLbDrawVideoSinAdListener, error);
    }

    @Override
    public void onVideoComplete() {
        if (mLbDrawVideoSinAdListener != null) {
            mLbDrawVideoSinAdListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        if (mLbDrawVideoSinAdListener != null) {
            mLbDrawVideoSinAdListener.onVideoError();
        }
    }

    @Override
    public void onVideoPause() {
        if (mLbDrawVideoSinAdListener != null) {
            mLbDrawVideoSinAdListener.onVideoPause();
        }
    }

    @Override
    public void onVideoPlay() {
        if (mLbDrawVideoSinAdListener != null) {
            mLbDrawVideoSinAdListener.onVideoPlay();
        }
    }

    /**
     * Release all resources.
     */
    public void release() {
        // Each part is released only if present, and the first Throwable thrown skips the
        // remaining steps.
        try {
            if (mIAd != null) {
                mIAd.release();
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (mCommuHelper != null) {
                mCommuHelper.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Show the ad.
     */
    public void show() {
        // Without an ad, the failure 5000010 is reported at once.
        if (mIAd == null) {
            setNoAdLisEvent(5000010);
            return;
        }
        // mIAd is checked again after the 300 ms delay because it can change meanwhile. prepare()
        // runs before show(), and any exception is reported as 100003 through mLimit.
        ThreadUtils.getHandler(mHandler).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mIAd == null) {
                        setNoAdLisEvent(5000010);
                        return;
                    }
                    mIAd.prepare();
                    mIAd.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    setNoAdLisEvent(100003);
                }
            }
        }, 300L);
    }

}

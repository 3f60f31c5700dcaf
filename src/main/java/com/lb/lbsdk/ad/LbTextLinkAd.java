/*
 * Runs one text-link ad request and reports its outcome to the listener. It follows the same
 * fetch, retry and create path as the splash ad, with ad type 10, but has no timeout. load()
 * checks only connectivity and the helper's limit before the optional SDK init, while loadDetail()
 * also checks state. The single mLimit flag keeps no-ad to one report per load. Show and click
 * events go to the listener unguarded, and close is ignored.
 */
package com.lb.lbsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lb.lbsdk.CommuHelper;
import com.lb.lbsdk.InitConfig;
import com.lb.lbsdk.ad.i.LbSDKInitListener;
import com.lb.lbsdk.ad.i.LbTextLinkListener;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdHelper;
import unnamed.AdUtils;
import unnamed.AppIdHelper;
import unnamed.BaseAd;
import unnamed.ErrorCodes;
import unnamed.IAd;
import unnamed.AdEventCallback;
import unnamed.NetUtils;
import unnamed.TextLinkEventCallback;

/**
 * 文字链广告
 */
public class LbTextLinkAd extends BaseAd implements TextLinkEventCallback, AdEventCallback {

    /**
     * Set after the first no-ad report and cleared by load(); it gates only no-ad reporting, not
     * show or click events.
     */
    private AtomicBoolean mLimit = new AtomicBoolean(false);
    private ViewGroup mContainer;
    private LbTextLinkListener mLbTextLinkListener;
    private AdHelper mLbAdHelper;
    private IAd mIAd;
    private boolean mOpenEveryInit;
    private AppIdHelper mIAppIdHelper;
    private CommuHelper mCommuHelper;

    public LbTextLinkAd(Activity activity, ViewGroup viewGroup, String adId, LbTextLinkListener lbTextLinkListener) {
        this.mAdActivity = activity;
        this.mContainer = viewGroup;
        this.mSelfAdId = adId;
        this.mAdType = 10;
        this.mLbTextLinkListener = lbTextLinkListener;
        mAutoShow = true;
        mExcluded = true;
        mCommuHelper = new CommuHelper(activity, adId, mAdType, this);
        mLbAdHelper = new AdHelper(mAdActivity, mSelfAdId, mAdType, mContainer, mLbTextLinkListener, this, mAutoShow, mExcluded);
        NetUtils.init(mAdActivity);
        this.mInternet = NetUtils.isConnected();
        mIAppIdHelper = new AppIdHelper(mAdActivity);
    }


    /**
     * Repeats the id, connectivity and state checks because it may run from the async init
     * callback; 90000100 is the state that lets the fetch proceed.
     */
    final void loadDetail() {
        if (TextUtils.isEmpty(mSelfAdId)) {
            setNoAdLisEvent(1000009);
            return;
        }
        if (!haveInternet(mLbTextLinkListener)) {
            return;
        }
        // 90000100 表示状态正常
        int errorState = checkState();
        if (90000100 != errorState) {
            setNoAdLisEvent(errorState);
            return;
        }
        mCommuHelper.loadAd();
    }


    final synchronized void setNoAdLisEvent(int code) {
        if (!mLimit.get()) {
            onNoAd(mLbTextLinkListener, code);
            mLimit.set(true);
        }
    }


    /**
     * 请求广告
     */
    public synchronized void load() {
        mLimit.set(false);
        if (!haveInternet(mLbTextLinkListener)) {
            return;
        }
        // -1 表示没有限制
        int result = mLbAdHelper.checkLimit();
        if (-1 != result) {
            setNoAdLisEvent(result);
            return;
        }
        AdUtils.init(mAdActivity);
        mOpenEveryInit = InitConfig.isOpenEveryInit(mSelfAdId);
        // When per-id init is enabled, an empty app id ends the load with 100000900; otherwise the
        // fetch waits for onInitSuccess.
        if (mOpenEveryInit) {
            String appId = mIAppIdHelper.getAppId();
            if (TextUtils.isEmpty(appId)) {
                setNoAdLisEvent(100000900);
                return;
            }
            LBSDK.init(mAdActivity.getApplicationContext(), appId, new LbSDKInitListener() {
                @Override
                public void onInitFail(int error) {
                    // An init failure code is forwarded as the no-ad code.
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
    public void onAdShow() {
        onAdShow(mLbTextLinkListener);
    }


    @Override
    public void onAdClick() {
        onAdClick(mLbTextLinkListener);
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onFailed(int code, String msg) {
        // Connectivity is refreshed first. Codes in NO_RETRY_ERRORS end the load, and other codes
        // make the helper try the next source.
        NetUtils.init(mAdActivity);
        this.mInternet = NetUtils.isConnected();
        if (!haveInternet(mLbTextLinkListener)) {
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
        setNoAdLisEvent(code);
    }


    @Override
    public void onSuccess(String zip) {
        // An empty payload is reported as 100003; otherwise the created ad is kept for release().
        if (TextUtils.isEmpty(zip)) {
            setNoAdLisEvent(100003);
            return;
        }
        mIAd = mLbAdHelper.createAd(zip);
    }

    /**
     * Destroys the created ad and the helper. With no scheduled task here, no handler needs
     * clearing.
     */
    public void release() {
        try {
            if (mIAd != null) {
                this.mIAd.destroy();
            }
            if (mCommuHelper != null) {
                mCommuHelper.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

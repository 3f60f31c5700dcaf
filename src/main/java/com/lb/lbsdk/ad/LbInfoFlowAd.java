/*
 * Loads info-flow ads for an activity and hands the rendered views to a LbInfoFlowAdListener.
 * load() runs the same checks as the draw-video flow and reaches loadDetail either directly or
 * after LBSDK.init. loadDetail asks LbCommuHelper, with type 16, for data. onSuccess parses the
 * data into mIAd, passes the count set by adNums to a FlowAd and calls render(). The views arrive
 * through onAdSuccess, and failures go through setNoAdLisEvent, which allows one per load.
 */
package com.lb.lbsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lb.lbsdk.LbCommuHelper;
import com.lb.lbsdk.LbSdkConfig;
import com.lb.lbsdk.ad.i.LbInfoFlowAdListener;
import com.lb.lbsdk.ad.i.LbSDKInitListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdHelper;
import unnamed.AdUtils;
import unnamed.AppIdHelper;
import unnamed.BaseAd;
import unnamed.ErrorCodes;
import unnamed.FlowAd;
import unnamed.FlowAdCallback;
import unnamed.IAd;
import unnamed.LoadCallback;
import unnamed.NetworkUtils;

public class LbInfoFlowAd extends BaseAd implements FlowAdCallback, LoadCallback {

	private LbInfoFlowAdListener mLbInfoFlowAdListener;

	private boolean mOpenEveryInit;
	private AppIdHelper mIAppIdHelper;

	private LbCommuHelper mCommuHelper;

	private AdHelper mLbAdHelper;

	private AtomicBoolean mLimit;
	/**
	 * Count of ads asked for, 1 by default. It is read only in onSuccess and applied only to a
	 * FlowAd, so adNums has to be called before the data arrives.
	 */
	private int mAdNum = 1;

	private IAd mIAd;

	public LbInfoFlowAd(Activity act,
						String id, LbInfoFlowAdListener listener) {
		mLimit = new AtomicBoolean(false);
		mAdActivity = act;
		mSelfAdId = id;
		mAdType = 16;
		mLbInfoFlowAdListener = listener;
		mAutoShow = false;
		mExcluded = false;

		mCommuHelper = new LbCommuHelper(mAdActivity, mSelfAdId, mAdType, this);
		// AdHelper gets a null container; the views reach the caller only through onAdSuccess.
		mLbAdHelper = new AdHelper(mAdActivity, mSelfAdId, mAdType, null, mLbInfoFlowAdListener,
				this, mAutoShow, mExcluded);
		NetworkUtils.init(mAdActivity);
		mInternet = NetworkUtils.isNetworkAvailable();
		mIAppIdHelper = new AppIdHelper(act);
	}

	/**
	 * Last step before the request. It repeats the id, network and state checks because, with
	 * every-init on, it runs from the LBSDK.init callback. An empty id reports 1000009.
	 */
	final void loadDetail() {
		if (TextUtils.isEmpty(mSelfAdId)) {
			setNoAdLisEvent(1000009);
			return;
		}
		if (!haveInternet(mLbInfoFlowAdListener)) return;

		int code = checkState();
		if (90000100 != code) {
			setNoAdLisEvent(code);
			return;
		}

		mCommuHelper.requestAd();
	}

	/**
	 * The first call forwards errorCode and sets mLimit; later calls in the same load are dropped.
	 */
	final synchronized void setNoAdLisEvent(int errorCode) {
		if (!mLimit.get()) {
			this.onNoAd(mLbInfoFlowAdListener, errorCode);
			mLimit.set(true);
		}
	}

	/**
	 * Load the info flow ad.
	 */
	public synchronized void load() {
		// The limit is cleared before any check, so each load can report one failure.
		mLimit.set(false);
		if (!haveInternet(mLbInfoFlowAdListener)) return;

		// Parameter and validity failures bypass mLimit and do not set it.
		if (!checkParams(mAdActivity, mSelfAdId)) {
			this.onNoAd(mLbInfoFlowAdListener, 700000000);
			return;
		}
		int error = checkState();
		if (90000100 != error) {
			setNoAdLisEvent(error);
			return;
		}
		if (!isValied()) {
			onNoAd(mLbInfoFlowAdListener, 800000000);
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
		String appId = mIAppIdHelper.getAppId();
		if (TextUtils.isEmpty(appId)) {
			setNoAdLisEvent(100000900);
			return;
		}

		// The request goes out only from onInitSuccess; an init failure code is limited by mLimit.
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
	public void onAdClick() {
		this.onAdClick(mLbInfoFlowAdListener);
	}

	@Override
	public void onAdClose() {
	}

	@Override
	public void onAdShow() {
		this.onAdShow(mLbInfoFlowAdListener);
	}

	@Override
	public void onAdSuccess(List<View> views) {
		if (mLbInfoFlowAdListener != null) {
			mLbInfoFlowAdListener.onAdSuccess(views);
		}
	}

	/**
	 * Routes through setNoAdLisEvent, so a no-ad callback after an earlier failure in the same
	 * load is dropped.
	 */
	@Override
	public void onNoAd(int error, String msg) {
		setNoAdLisEvent(error);
	}

	@Override
	public void onFailed(int errCode, String errMsg) {
		// Network state is sampled again before haveInternet; no-retry codes end the load and
		// others go to retryFlow().
		NetworkUtils.init(mAdActivity);
		mInternet = NetworkUtils.isNetworkAvailable();
		if (!haveInternet(mLbInfoFlowAdListener)) return;
		if (contains(errCode, ErrorCodes.NO_RETRY_CODES)) {
			setNoAdLisEvent(errCode);
			return;
		}
		mLbAdHelper.retryFlow();
	}

	@Override
	public void onSuccess(String adData) {
		if (TextUtils.isEmpty(adData)) {
			this.setNoAdLisEvent(100003);
			return;
		}
		mIAd = mLbAdHelper.parseFlowAd(adData);
		// A parse that yields no ad is reported as no ad.
		if (mIAd == null) {
			setNoAdLisEvent(100003);
			return;
		}
		// setAdNum runs before render(), so the count is in place when rendering starts.
		if (mIAd instanceof FlowAd) {
			((FlowAd) mIAd).setAdNum(mAdNum);
		}
		mIAd.render();
	}

	/**
	 * Release all resources.
	 */
	public void release() {
		// The first Throwable thrown skips the remaining release steps.
		try {
			if (mIAd != null) {
				mIAd.release();
			}
			if (mCommuHelper != null) {
				mCommuHelper.release();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The value is stored as given, with no range check, and applied at the next onSuccess.
	 */
	public void adNums(int num) {
		mAdNum = num;
	}
}

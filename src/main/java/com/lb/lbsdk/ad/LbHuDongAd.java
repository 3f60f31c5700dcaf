/*
 * Requests an interactive ad result string for an ad id and delivers it to a LbHuDAdListener.
 * requestHuDAd clears the failure limit, checks the network flag, the activity and the id, maps
 * the stored SDK state to a code and consults StateChecker. Only after all of that does it ask
 * LbCommuHelper, with type 15, for data. The helper answers through onSuccess, which
 * HuDongAdHelper parses, or onFailed, which falls back to the helper's cached result. Either
 * string reaches the listener only if it starts with Constants.SUCCESS_PREFIX.
 */
package com.lb.lbsdk.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.lb.lbsdk.LbCommuHelper;
import com.lb.lbsdk.LbStateHolder;
import com.lb.lbsdk.ad.i.LbHuDAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ArrayUtils;
import unnamed.Constants;
import unnamed.ErrorCodes;
import unnamed.HuDongAdHelper;
import unnamed.LoadCallback;
import unnamed.NetworkUtils;
import unnamed.StateChecker;
import unnamed.Validator;

public class LbHuDongAd implements LoadCallback {

	private LbHuDAdListener mLbHuDAdListener;

	private LbCommuHelper mCommuHelper;

	private HuDongAdHelper mLbAdHelperHuD;

	/**
	 * Sampled in the constructor and refreshed only in onFailed; requestHuDAd and onSuccess read
	 * this stored value.
	 */
	private boolean mInternet;

	private Activity mAdActivity;
	private String mSelfAdId;
	private AtomicBoolean mLimit;

	public LbHuDongAd(Activity act, String id, LbHuDAdListener listener) {
		mLimit = new AtomicBoolean(false);
		mAdActivity = act;
		mSelfAdId = id;
		mLbHuDAdListener = listener;

		mLbAdHelperHuD = new HuDongAdHelper(mAdActivity, mSelfAdId, mLbHuDAdListener);

		mCommuHelper = new LbCommuHelper(mAdActivity, mSelfAdId, 15, this);
		NetworkUtils.init(mAdActivity);
		mInternet = NetworkUtils.isNetworkAvailable();
	}

	/**
	 * Neither checks nor sets mLimit, so its reports are never limited.
	 */
	private synchronized void onNoAd(int errorCode) {
		if (mLbHuDAdListener != null) {
			mLbHuDAdListener.onNoAd(errorCode);
		}
	}

	/**
	 * Forwards only the first failure per request and drops the rest until requestHuDAd clears
	 * mLimit.
	 */
	private synchronized void setNoAdLisEvent(int errorCode) {
		if (!mLimit.get()) {
			this.onNoAd(errorCode);
			mLimit.set(true);
		}
	}

	@Override
	public void onFailed(int errCode, String errMsg) {
		NetworkUtils.init(mAdActivity);
		mInternet = NetworkUtils.isNetworkAvailable();
		// Without a network the listener gets onNoNetwork and no failure code.
		if (!mInternet) {
			if (mLbHuDAdListener != null) {
				mLbHuDAdListener.onNoNetwork();
			}
			return;
		}

		if (contains(errCode, ErrorCodes.NO_RETRY_CODES)) {
			setNoAdLisEvent(errCode);
			return;
		}

		// A retryable failure falls back to the cached result; an empty string or one without
		// SUCCESS_PREFIX ends with no callback at all.
		String hudong = mLbAdHelperHuD.getCachedResult();
		if (TextUtils.isEmpty(hudong) || !hudong.startsWith(Constants.SUCCESS_PREFIX)) return;
		if (mLbHuDAdListener != null) {
			mLbHuDAdListener.onSuccess(hudong);
		}
	}

	@Override
	public void onSuccess(String adData) {
		// Uses the stored flag without sampling again, unlike onFailed.
		if (!mInternet) {
			if (mLbHuDAdListener != null) {
				mLbHuDAdListener.onNoNetwork();
			}
			return;
		}

		String hudong = mLbAdHelperHuD.parseResult(adData);
		if (TextUtils.isEmpty(hudong) || !hudong.startsWith(Constants.SUCCESS_PREFIX)) return;
		if (mLbHuDAdListener != null) {
			mLbHuDAdListener.onSuccess(hudong);
		}
	}

	public void release() {
		if (mCommuHelper == null) return;
		try {
			mCommuHelper.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestHuDAd() {
		// The limit is cleared before any check, so each request can report one failure.
		mLimit.set(false);
		if (!mInternet) {
			if (mLbHuDAdListener != null) {
				mLbHuDAdListener.onNoNetwork();
			}
			return;
		}

		// A null activity or empty id goes through onNoAd, so it is reported even though mLimit is
		// not set.
		if (mAdActivity == null || Validator.isEmpty(mSelfAdId)) {
			this.onNoAd(700000000);
			return;
		}

		// map the stored SDK state to a result code
		Integer state = LbStateHolder.STATES.get(LbStateHolder.STATE_KEY);
		int stateValue = state != null ? state : 90000005;
		int code;
		// Only stored state 5 maps to 90000100 and lets the request go on. State 1 reports
		// 90000001, and a missing state becomes 90000005, falls to the last branch and reports
		// 90000000.
		if (stateValue == 1) {
			code = 90000001;
		} else if (stateValue == 2) {
			code = 90000002;
		} else if (stateValue == 3) {
			code = 90000003;
		} else if (stateValue == 5) {
			code = 90000100;
		} else if (stateValue == 6) {
			code = 600000000;
		} else if (stateValue == 7) {
			code = 1100;
		} else {
			code = 90000000;
		}
		if (90000100 != code) {
			setNoAdLisEvent(code);
			return;
		}

		// StateChecker's code stops the request only when it is in NO_RETRY_CODES; any other value
		// leaves code at -1.
		code = -1;
		if (mAdActivity != null) {
			int checked = new StateChecker(mAdActivity).getErrorCode();
			if (ArrayUtils.contains(checked, ErrorCodes.NO_RETRY_CODES)) {
				code = checked;
			}
		}
		if (code != -1) {
			setNoAdLisEvent(code);
			return;
		}

		mCommuHelper.requestAd();
	}

	/**
	 * Linear scan; an empty array yields false.
	 */
	public boolean contains(int code, int[] codes) {
		for (int item : codes) {
			if (item == code) {
				return true;
			}
		}
		return false;
	}

}

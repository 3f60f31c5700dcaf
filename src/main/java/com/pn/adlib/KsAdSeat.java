/*
 * Wraps the Ks ad SDK in the three AdManager seat types: a splash (open) seat, a feed (stream)
 * seat and a reward-video seat. Each showAd first initialises the SDK once per platform, using the
 * isinit flag on the shared platform object. It then builds a KsScene from the seat's numeric adid
 * and asks the SDK load manager for ads. SDK callbacks pass counters to the manager's StatStr and
 * drive the seat manager's internal listener through onLoaded, onShow, onSuccess, onFail and
 * onReward. The feed and reward seats only load in showAd; their static render methods later
 * attach interaction listeners and put the ad on screen.
 */
package com.pn.adlib;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the three seat implementations as static nested classes and has no state of its own.
 */
public class KsAdSeat {
	/**
	 * Splash seat that loads one splash ad and adds its view to a container given by the caller.
	 * It reports success when the splash ends or is skipped.
	 */
	public static class KsOpenAdSeat extends AdManager.OpenAdSeat
	{
		/**
		 * view must be a ViewGroup, because the loaded splash view is added to it after a cast.
		 * nAdSeatIdx only feeds the per-index stat keys, so index 2 gives keys such as "l2req".
		 */
		@Override
		public void showAd(final Activity activity, final View view, final int nAdSeatIdx) {
			// Start time used for the elapsed milliseconds sent with the "fail" and "show" stats.
			final long strat_time = System.currentTimeMillis();
			// isinit lives on the shared platform object, so the first seat of any type to show an
			// ad initialises the SDK and every later seat skips this step. The SDK is given the
			// application context rather than the activity.
			if(!this.adPlform.isinit) {
				KsAdSDK.init(activity.getApplicationContext(), new SdkConfig.Builder()
						.appId(this.adPlform.appid)
						.showNotification(true)
						.debug(this.adseatmgr.admgr.isDebug())
						.build());
				this.adPlform.isinit = true;
			}
			if(this.adPlform.isinit) {
				// 创建posid长整形变量
				long posid_long = Long.parseLong(adid);
				// The scene is keyed by adid parsed as a long just above. A non-numeric adid makes
				// Long.parseLong throw NumberFormatException out of showAd before any request stat
				// is sent.
				KsScene scene = new KsScene.Builder(posid_long).build();
				scene.needShowMiniWindow(false);
				// Request stats are sent at three levels: by ad type alone, by ad type and
				// platform name, and by platform name with the seat index.
				if (KsAdSDK.getLoadManager() != null) {
					this.adseatmgr.admgr.StatStr(this.adseatmgr.adtype, "req");
					this.adseatmgr.admgr.StatStr(this.adseatmgr.adtype, this.adPlform.strName, "req");
					this.adseatmgr.admgr.StatStr(this.adseatmgr.adtype, this.adPlform.strName, "l" + nAdSeatIdx + "req");

					// onError becomes a failure. onSplashScreenAdLoad builds the interaction
					// listener and mounts the view.
					KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
						@Override
						public void onError(int code, String msg) {
							adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
							adseatmgr.admgr.toastShort(adPlform.strName + " ,load err code = " + code + ", msg = " + msg);
							// Sends the time elapsed since strat_time with the "fail" key, then
							// calls onFail on the seat manager's internal listener.
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - strat_time);
							adseatmgr.listenerInternal.onFail();
						}

						@Override
						public void onRequestResult(int adNumber) {
							// Only shows a toast with the ad count; no stats are sent and the
							// internal listener is not called.
							adseatmgr.admgr.toastShort(adPlform.strName + " ,onRequestResult num = " + adNumber);
						}

						@Override
						public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
							adseatmgr.admgr.toastShort(adPlform.strName + " ,Get Ad succ");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqsuc");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqsuc");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqsuc");

							// Built before getView, which takes it as an argument. Each callback
							// maps one splash event to stats and, where needed, an
							// internal-listener call.
							KsSplashScreenAd.SplashScreenAdInteractionListener splashAdInteractionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
								@Override
								public void onAdClicked() {
									adseatmgr.admgr.StatStr(adseatmgr.adtype, "click");
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "click");
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "click");
								}

								@Override
								public void onAdShowError(int code, String msg) {
									// A show error sends both "showfail" and the timed "fail",
									// then calls onFail, so the manager sees a failed display the
									// same way as a failed load.
									adseatmgr.admgr.toastShort(adPlform.strName + " show err, code = " + code + ", msg = " + msg);
									adseatmgr.admgr.StatStr(adseatmgr.adtype, "showfail");
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "showfail");
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "showfail");
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - strat_time);
									adseatmgr.listenerInternal.onFail();
								}

								@Override
								public void onAdShowEnd() {
									adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
									// Success keys use an "r" prefix instead of "l", so index 1
									// gives "r1onsuc".
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r" + nAdSeatIdx + "onsuc");
									adseatmgr.listenerInternal.onSuccess();
								}

								@Override
								public void onAdShowStart() {
									adseatmgr.admgr.StatStr(adseatmgr.adtype, "show");
									// This per-index key has no platform name, unlike the "l" keys
									// around it.
									adseatmgr.admgr.StatStr(adseatmgr.adtype, "r" + nAdSeatIdx + "show");
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show");
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "show");
									// Same "show" key as two lines up, but with the milliseconds
									// from showAd to display attached.
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "show", System.currentTimeMillis() - strat_time);
									adseatmgr.listenerInternal.onShow();
								}

								@Override
								public void onSkippedAd() {
									// Skipping counts as success just like reaching the end, so
									// the manager gets onSuccess either way.
									adseatmgr.admgr.StatStr(adseatmgr.adtype, "onsuc");
									adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "r" + nAdSeatIdx + "onsuc");
									adseatmgr.listenerInternal.onSuccess();
								}

								// Download-tip dialog events are ignored.
								@Override
								public void onDownloadTipsDialogShow() {
								}

								@Override
								public void onDownloadTipsDialogCancel() {
								}

								@Override
								public void onDownloadTipsDialogDismiss() {
								}
							};
							// getView takes the activity and the listener built above.
							View splashView = ksSplashScreenAd.getView(activity, splashAdInteractionListener);
							ViewGroup viewGroup = (ViewGroup) view;
							// MATCH_PARENT makes the splash fill the container. The cast above
							// throws ClassCastException if the caller passed a view that is not a
							// ViewGroup.
							splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
							viewGroup.addView(splashView);
						}});
				}
			}else
			{
				this.adseatmgr.admgr.StatStr(this.adseatmgr.adtype, this.adPlform.strName, "fail", System.currentTimeMillis() - strat_time);
				this.adseatmgr.listenerInternal.onFail();
			}
		}
	}
	/**
	 * Feed seat: showAd loads feed ads at a pixel width and hands them to the manager as StreamAD
	 * wrappers. streamAdRender later shows one of them in a container.
	 */
	public static class KsStreamAdSeat extends AdManager.StreamAdSeat
	{
		/**
		 * A width_dip of -1 means full screen width. height_dip is not read by this seat.
		 */
		@Override
		public void showAd(final Activity activity, final int width_dip, final int height_dip, final int nAdSeatIdx) {
			final long strat_time = System.currentTimeMillis();
			if(!this.adPlform.isinit) {
				KsAdSDK.init(activity.getApplicationContext(), new SdkConfig.Builder()
						.appId(this.adPlform.appid)
						.showNotification(true)
						.debug(this.adseatmgr.admgr.isDebug())
						.build());
				this.adPlform.isinit = true;
			}
			if(this.adPlform.isinit) {
				// The screen metrics supply both the default width in pixels and the density used
				// to convert dip.
				WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
				DisplayMetrics dm = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(dm);

				int pSize = dm.widthPixels;
				if(width_dip != -1)
				{
					// Converts dip to pixels and truncates the result. With density 2.75, a
					// width_dip of 360 gives 990, and 361 gives 992.75, which is cut to 992.
					pSize = (int) (dm.density * width_dip);
				}

				// 创建posid长整形变量
				long posid_long = Long.parseLong(adid);

				// The scene width is the pixel value just computed. adid must parse as a long, or
				// NumberFormatException escapes from showAd.
				final KsScene scene = new KsScene.Builder(posid_long)
						.width(pSize) // 设置渲染广告的宽度
						.build();
				//1.获取SDK对应的业务对象管理器
				final KsLoadManager mLoadManager = KsAdSDK.getLoadManager();

				if (mLoadManager != null) {
					this.adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
					this.adseatmgr.admgr.StatStr(adseatmgr.adtype, this.adPlform.strName, "req");
					this.adseatmgr.admgr.StatStr(adseatmgr.adtype, this.adPlform.strName, "l" + nAdSeatIdx + "req");
					// This toastShort overload takes the platform name and the message separately;
					// the message shows the appid and adid being requested.
					this.adseatmgr.admgr.toastShort(this.adPlform.strName , "req = " + this.adPlform.appid + ", adid = " + adid);
					mLoadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
						@Override
						public void onError(int code, String msg) {
							adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "fail", System.currentTimeMillis() - strat_time);
							adseatmgr.listenerInternal.onFail();
						}

						@Override
						public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
							// A null or empty list calls onFail without any "reqfail" stat, unlike
							// onError.
							if(adList != null && adList.size() != 0) {
								ArrayList<AdManager.StreamAD> adStreamList = new ArrayList<AdManager.StreamAD>();
								for(KsFeedAd ksad : adList)
								{
									// Each wrapper keeps this seat and its index, so the render
									// step can assign click and show stats. The raw SDK ad is kept
									// in the ksad field.
									AdManager.StreamAD stream = new AdManager.StreamAD(KsStreamAdSeat.this, nAdSeatIdx);
									stream.ksad = ksad;
									adStreamList.add(stream);
								}
								// All ads from one load go to the manager in a single onLoaded
								// call, in the order the SDK returned them.
								adseatmgr.listenerInternal.onLoaded(adStreamList);
							}else
							{
								adseatmgr.listenerInternal.onFail();
							}
						}
					});
				}
			}else
			{
				this.adseatmgr.admgr.StatStr(this.adseatmgr.adtype, this.adPlform.strName, "fail", System.currentTimeMillis() - strat_time);
				this.adseatmgr.listenerInternal.onFail();
			}

		}
		/**
		 * Static, so it can render any feed ad given its seat and index. It sets the interaction
		 * listener first, then fetches the view and mounts it. The stat keys use adSeatIndex as
		 * passed in.
		 */
		public static void streamAdRender(Activity activity, final ViewGroup adcontainer, final AdManager.StreamAdSeat adSeat, final int adSeatIndex, KsFeedAd ksad)
		{
			ksad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
				@Override
				public void onAdClicked() {
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "click");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "click");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "click");
				}

				@Override
				public void onAdShow() {
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "show");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "show");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "show");
				}

				@Override
				public void onDislikeClicked() {
					// Dislike clears the whole container, which removes the feed view and anything
					// else in it.
					adcontainer.removeAllViews();
				}

				@Override
				public void onDownloadTipsDialogShow() {
				}

				@Override
				public void onDownloadTipsDialogDismiss() {
				}
			});
			View feedView = ksad.getFeedView(activity);
			// A null feed view leaves the container unchanged. Otherwise its earlier children are
			// removed, so it holds only this ad.
			if(feedView!=null) {
				adcontainer.removeAllViews();
				adcontainer.addView(feedView);
			}
		}
	}
	/**
	 * Reward-video seat: showAd loads ads with per-user reward callback data and wraps them as
	 * RewardVideoAD. rewardvideoRender then plays one and maps playback and reward events.
	 */
	public static class KsRewardVideoAdSeat extends AdManager.RewardVideoAdSeat {
		/**
		 * userid and extra go into the scene's reward callback data under the keys "thirdUserId"
		 * and "extraData". HashMap accepts null, so a null argument is stored as a null value.
		 */
		@Override
		public void showAd(String userid, String extra, final Activity activity, final int nAdSeatIdx) {
			final long strat_time = System.currentTimeMillis();
			if(!this.adPlform.isinit) {
				KsAdSDK.init(activity.getApplicationContext(), new SdkConfig.Builder()
						.appId(this.adPlform.appid)
						.showNotification(true)
						.debug(this.adseatmgr.admgr.isDebug())
						.build());
				this.adPlform.isinit = true;
			}
			if(this.adPlform.isinit) {
				// 创建posid长整形变量
				long posid_long = Long.parseLong(adid);

				KsScene.Builder builder = new KsScene.Builder(posid_long);
				Map<String, String> extraData = new HashMap<>();
				extraData.put("thirdUserId", userid);
				extraData.put("extraData", extra);
				builder.rewardCallbackExtraData(extraData);

				final KsScene scene = builder.build();

				//1.获取SDK对应的业务对象管理器
				final KsLoadManager mLoadManager = KsAdSDK.getLoadManager();

				if (mLoadManager != null) {
					this.adseatmgr.admgr.StatStr(adseatmgr.adtype, "req");
					this.adseatmgr.admgr.StatStr(adseatmgr.adtype, this.adPlform.strName, "req");
					this.adseatmgr.admgr.StatStr(adseatmgr.adtype, this.adPlform.strName, "l" + nAdSeatIdx + "req");
					mLoadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
						@Override
						public void onError(int code, String msg) {
							adseatmgr.admgr.toastShort(adPlform.strName, "onError s = " + msg);
							adseatmgr.admgr.StatStr(adseatmgr.adtype, "reqfail");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "reqfail");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "l" + nAdSeatIdx + "reqfail");
							// Unlike onError in the other seats, this one sends no timed "fail"
							// stat.
							adseatmgr.listenerInternal.onFail();
						}

						@Override
						public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
							adseatmgr.admgr.toastShort(adPlform.strName + "onRewardVideoAdLoad");
							// An empty result fails without a "reqfail" stat and before the
							// "videocache" stats are sent.
							if(list == null || list.size() == 0)
							{
								adseatmgr.listenerInternal.onFail();
								return;
							}

							// "videocache" is counted once per load, not once per ad.
							adseatmgr.admgr.StatStr(adseatmgr.adtype, adPlform.strName, "videocache");
							adseatmgr.admgr.StatStr(adseatmgr.adtype, "videocache");

							ArrayList<AdManager.RewardVideoAD> adRewardVideoList = new ArrayList<AdManager.RewardVideoAD>();
							for(KsRewardVideoAd ksad : list)
							{
								AdManager.RewardVideoAD rewardVideo = new AdManager.RewardVideoAD(KsRewardVideoAdSeat.this, nAdSeatIdx);
								rewardVideo.ksad = ksad;
								adRewardVideoList.add(rewardVideo);
							}
							adseatmgr.listenerInternal.onLoaded(adRewardVideoList);
						}

						// This callback is ignored. Only the list given to onRewardVideoAdLoad
						// reaches the manager.
						@Override
						public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

						}
					});

				}
			}else
			{
				this.adseatmgr.admgr.StatStr(this.adseatmgr.adtype, this.adPlform.strName, "fail", System.currentTimeMillis() - strat_time);
				this.adseatmgr.listenerInternal.onFail();
			}
		}

		/**
		 * rewardvideoad.ksad must hold the SDK ad that showAd stored. Both listeners are set
		 * before showRewardVideoAd starts playback, and showLandscape(false) turns landscape off.
		 */
		public static void rewardvideoRender(Activity activity, final AdManager.RewardVideoAdSeat adSeat, final int adSeatIndex, final AdManager.RewardVideoAD rewardvideoad)
		{
			KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
					.showLandscape(false)
					.build();
			// First-play listener: both the start of playback and the page close call onSuccess,
			// so one play reports success twice. A play error calls onFail.
			rewardvideoad.ksad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
				@Override
				public void onAdClicked() {
					adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onAdClicked");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "click");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "click");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "click");
				}

				@Override
				public void onPageDismiss() {
					adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onAdClose");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "videoclose");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "videoclose");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "videoclose");
					adSeat.adseatmgr.listenerInternal.onSuccess();
				}

				@Override
				public void onVideoPlayError(int i, int i1) {
					adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onVideoError");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "showfail");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "showfail");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "showfail");
					adSeat.adseatmgr.listenerInternal.onFail();
				}

				@Override
				public void onVideoPlayEnd() {

				}

				@Override
				public void onVideoPlayStart() {
					adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onVideoPlayStart");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "show");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "show");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "show");
					adSeat.adseatmgr.listenerInternal.onSuccess();
				}

				@Override
				public void onVideoSkipToEnd(long l) {

				}

				@Override
				public void onRewardVerify() {
					adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onRewardVerify");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "reward");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "reward");
					// The manager receives the wrapper rather than the raw SDK ad, so the seat and
					// index stay attached to the reward.
					adSeat.adseatmgr.listenerInternal.onReward(rewardvideoad);
				}

				@Override
				public void onExtraRewardVerify(int i) {

				}

				@Override
				public void onRewardStepVerify(int i, int i1) {

				}
			});
			// Play-again listener: handles the same events, but with a "2" suffix on each key.
			// Here only start calls onSuccess and only reward calls onReward; close and play
			// errors send stats only.
			rewardvideoad.ksad.setRewardPlayAgainInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
				@Override
				public void onAdClicked() {
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "click2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "click2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "click2");
				}

				@Override
				public void onPageDismiss() {
					adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onAdClose");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "videoclose2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "videoclose2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "videoclose2");
				}

				@Override
				public void onVideoPlayError(int i, int i1) {
					adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onVideoError2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "showfail2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "showfail2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "showfail2");
				}

				@Override
				public void onVideoPlayEnd() {

				}

				@Override
				public void onVideoPlayStart() {
					adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onVideoPlayStart2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "show2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "show2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "l" + adSeatIndex + "show2");
					adSeat.adseatmgr.listenerInternal.onSuccess();
				}

				@Override
				public void onVideoSkipToEnd(long l) {

				}

				@Override
				public void onRewardVerify() {
					adSeat.adseatmgr.admgr.toastShort(adSeat.adPlform.strName + "onRewardVerify2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, "reward2");
					adSeat.adseatmgr.admgr.StatStr(adSeat.adseatmgr.adtype, adSeat.adPlform.strName, "reward2");
					adSeat.adseatmgr.listenerInternal.onReward(rewardvideoad);
				}

				@Override
				public void onExtraRewardVerify(int i) {

				}

				@Override
				public void onRewardStepVerify(int i, int i1) {

				}
			});
			// Playback starts only after both listeners are in place.
			rewardvideoad.ksad.showRewardVideoAd(activity, ksVideoPlayConfig);
		}
	}
}

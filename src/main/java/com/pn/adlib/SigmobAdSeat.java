/*
 * Shows a splash ad for one ad seat through the WindAds SDK. It starts the SDK once per platform
 * object with the app id and key. It then builds a request whose fetch delay in whole seconds
 * comes from the seat timeout, loads it, and shows it into the caller's container in the
 * load-success callback. Seats share the loaded ad through a static field, which the callbacks
 * read and clear. Counters and the internal listener calls follow the same keys as the other
 * splash seat: "l"/"r" plus the seat index, and elapsed times measured from the start of showAd.
 */
package com.pn.adlib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

/**
 * Container for the shared ad field and the nested seat class; it has no instance state.
 */
public class SigmobAdSeat {
    /**
     * Static so the load callback can reach the instance to call show; a later request replaces
     * it, so only one splash can be in flight at a time. A failed load or a close clears it.
     */
    public static WindSplashAD mWindSplashAD;

    //sigmob开屏广告
    public static class SigmobOpenAdSeat extends AdManager.OpenAdSeat {
        /**
         * Starts an asynchronous load and returns at once; the outcome arrives later through the
         * listener callbacks.
         */
        @Override
        public void showAd(Activity act, View view, int nAdSeatIdx) {

            //开始计时
            long bt = System.currentTimeMillis();

            // Initialises once per platform object, using the application context, the platform's
            // appid and its appKey.
            if(!this.adPlform.isinit){
                WindAds.sharedAds().startWithOptions(act.getApplicationContext(),new WindAdOptions(this.adPlform.appid,this.adPlform.appKey));
                this.adPlform.isinit = true;
            }
            if(this.adPlform.isinit){
                // Only the placement id is supplied; the two null arguments are left unset.
                WindSplashAdRequest splashRequest = new WindSplashAdRequest(this.adid, null, null);
                splashRequest.setDisableAutoHideAd(true);
                // The fetch delay defaults to 3 seconds and is replaced only when timeout exceeds
                // 1000. For example, 5000 gives 5, 2500 gives 2 by integer division, and 1000
                // keeps 3.
                int fetchDelay = 3;
                if(this.timeout > 1000) {
                    fetchDelay = (int)this.timeout / 1000;
                }
                splashRequest.setFetchDelay(fetchDelay);
                // The field is assigned before loadAd, so the callbacks that read it see this
                // instance.
                mWindSplashAD = new WindSplashAD(splashRequest, new WindSplashADListener() {
                    @Override
                    public void onSplashAdLoadSuccess(String placementId) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashAdLoadSuccess s = " + placementId);
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,"reqsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"reqsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName, "l" + nAdSeatIdx + "reqsuc");
                        // The container must be a ViewGroup for this cast to succeed.
                        mWindSplashAD.show((ViewGroup) view);
                    }

                    @Override
                    public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "reqfail, msg = " + placementId);
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,"reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName, "l" + nAdSeatIdx + "reqfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"fail",System.currentTimeMillis() - bt);
                        // The field is cleared before onFail, so a retry triggered by the listener
                        // starts with it empty.
                        mWindSplashAD = null;
                        adseatmgr.listenerInternal.onFail();
                    }

                    @Override
                    public void onSplashAdShow(String placementId) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashAdShow s = " + placementId);
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,"show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,"r" + nAdSeatIdx + "show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"show");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"l" + nAdSeatIdx + "show");
                        // The elapsed time recorded here runs from showAd entry, which includes
                        // SDK start and ad loading.
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"show",System.currentTimeMillis() - bt);
                        adseatmgr.listenerInternal.onShow();
                    }

                    @Override
                    public void onSplashAdShowError(WindAdError windAdError, String placementId) {
                        // A show error is counted as "showfail" plus a "fail" entry with its
                        // duration, and ends with onFail, the same as a load failure.
                        adseatmgr.admgr.toastShort(adPlform.strName
                                + " show err, code = " + windAdError.getErrorCode()
                                + ", msg = " + windAdError.getMessage());
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,"showfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"showfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"l" + nAdSeatIdx + "showfail");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"fail",System.currentTimeMillis() - bt);
                        adseatmgr.listenerInternal.onFail();
                    }

                    @Override
                    public void onSplashAdClick(String placementId) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashAdClick");
                        adseatmgr.admgr.toastShort(adPlform.strName,"click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,"click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"click");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName, "l" + nAdSeatIdx + "click");
                    }

                    @Override
                    public void onSplashAdSkip(String s) {
                        // A skip is only toasted; completion is reported when the close callback
                        // arrives.
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashAdSkip");
                    }

                    @Override
                    public void onSplashAdClose(String s) {
                        adseatmgr.admgr.toastShort(adPlform.strName, "onSplashAdClose");
                        // Closing is the only success path for this seat. It records "onsuc"
                        // counters, clears the shared field, and then calls onSuccess.
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,"onsuc");
                        adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"r" + nAdSeatIdx + "onsuc");
                        mWindSplashAD = null;
                        adseatmgr.listenerInternal.onSuccess();
                    }
                });
                // The request counters below are recorded after the load has been started, unlike
                // the other splash seat, which records them before loading.
                mWindSplashAD.loadAd();
                adseatmgr.admgr.toastShort(this.adPlform.strName, "req = " + this.adPlform.appid + ", adid = " + this.adid);

                adseatmgr.admgr.StatStr(adseatmgr.adtype,"req");
                adseatmgr.admgr.StatStr(adseatmgr.adtype,this.adPlform.strName,"req");
                adseatmgr.admgr.StatStr(adseatmgr.adtype,this.adPlform.strName, "l" + nAdSeatIdx + "req");
            }else{
                adseatmgr.admgr.StatStr(adseatmgr.adtype,adPlform.strName,"fail",System.currentTimeMillis() - bt);
                adseatmgr.listenerInternal.onFail();
            }
        }
    }
}

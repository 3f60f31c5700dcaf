/*
 * Holds the keys, update URL and debug flag for the analytics, update-check and crash/upgrade SDKs
 * in one lazily created instance, and starts those SDKs. Callers chain the setters, then call init
 * once with the Application, then call checkUpdate from an Activity. The init method starts Umeng
 * only when a key is set and XUpdate only when a URL is set. checkUpdate runs an XUpdate check
 * when that setup happened, and starts Bugly on its first call or asks Beta for an upgrade on
 * later calls.
 */
package com.pn.thirdpartlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 第三方Sdk工具类
 */
public class ThirdPartUtil {
    private static ThirdPartUtil instance;
    private Application app;
    private String umengKey,buglyKey,updateUrl;
    /**
     * checkUpdate reads xupdateInited to decide whether to run XUpdate, and reads buglyInited to
     * choose between starting Bugly and calling Beta.checkUpgrade.
     */
    private boolean buglyInited=false,xupdateInited=false,isInit=false,debug= false;


    private ThirdPartUtil() {

    }

    public static ThirdPartUtil getInstance(){
        // The instance is created on the first call, and every later call returns that same
        // object.
        if(instance==null)instance=new ThirdPartUtil();
        return instance;
    }

    public ThirdPartUtil setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public ThirdPartUtil setUmengKey(String umengKey) {
        this.umengKey=umengKey;
        return this;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public ThirdPartUtil setBuglyKey(String buglyKey) {
        this.buglyKey=buglyKey;
        return this;
    }

    public String getBuglyKey() {
        return buglyKey;
    }

    public ThirdPartUtil setUpdateUrl(String updateUrl) {
        this.updateUrl=updateUrl;
        return this;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * The keys and URL are read here, so set them before this call; changing them afterwards does
     * not restart Umeng or XUpdate.
     */
    public void init(Application app){
        this.app=app;
        Context ctx = app.getApplicationContext();
        if(!TextUtils.isEmpty(umengKey)){
            UMConfigure.init(ctx.getApplicationContext(), umengKey, null,
                    UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setLogEnabled(debug);
        }
        // With an empty URL, xupdateInited stays false and checkUpdate never starts an XUpdate
        // check.
        if(! TextUtils.isEmpty(updateUrl)){
            XUpdate.get()
                    .debug(debug)
                    .isWifiOnly(false)//不限于wifi下检查版本更新
                    .isGet(true)//默认设置使用get请求检查版本
                    .isAutoMode(false)//默认设置非自动模式，可根据具体使用配置
                    .param("versionCode", UpdateUtils.getVersionCode(ctx))//设置默认公共请求参数
                    .param("appKey", ctx.getPackageName())
                    .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                        @Override
                        public void onFailure(UpdateError error) {
                            // 2004：没有新版本，不记录
                            if (error.getCode() != 2004) {
                                // Every failure except code 2004 is logged as a warning with the
                                // error's text.
                                Log.w("MApplication","MApplication XUpdate:" + error.toString());
                            }
                        }
                    })
                    .supportSilentInstall(false)//不支持静默安装
                    .setIUpdateHttpService(new OKHttpUpdateHttpService())//实现网络请求功能
                    .init(app);//这个必须初始化

            xupdateInited=true;
        }
        isInit=true;
    }

    /**检查更新*/
    public void checkUpdate(Activity activity, boolean isManual){
        if(xupdateInited){
            // 其它属性可以自行配置
            XUpdate.newBuild(activity).updateUrl(updateUrl).update();
        }
        // The Beta fields must be assigned before Bugly.init for the custom dialog and the 5000 ms
        // delay to apply. The first call only starts Bugly and makes no explicit upgrade request.
        if(!buglyInited){
            //Bugly弹窗布局
            Beta.upgradeDialogLayoutId = R.layout.bugly_dialog_update;

            // 延迟5秒初始化
            Beta.initDelay = 5 * 1000;
            //bugly更新初始化
            Bugly.init(activity.getApplicationContext(), buglyKey, debug);

            buglyInited=true;
        }else{
            // A manual check passes true as Beta's first flag, and an automatic check passes
            // false; both pass false as the second flag.
            if(isManual){
                Beta.checkUpgrade(true,false);
            }else{
                Beta.checkUpgrade(false, false);
            }
        }
    }


}

// Stand-in for XUpdate (by xuexiangjys, not served by any registry here). It keeps the settings
// and common request parameters; update() asks the update URL through the IUpdateHttpService it was
// given, with those parameters. The answer is JSON such as {"versionCode": 2, "versionName": "1.1"}: no
// versionCode newer than the app's calls the failure listener with 2004, a newer one shows a plain
// dialog naming that version, a request or answer error calls the failure listener with its own code.
// Nothing is downloaded or installed.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean debug, wifiOnly, get = true, autoMode, silentInstall;
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;
    private Application app;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static Builder newBuild(Activity activity) {
        return new Builder(activity);
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * The flag is stored but never read, so this stub checks on any network, unlike XUpdate, where
     * true limits update checks to Wi-Fi.
     */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    /**
     * The flag is stored but never read, so a newer version always gets a dialog here, unlike
     * XUpdate, whose auto mode updates without asking.
     */
    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean silentInstall) {
        this.silentInstall = silentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application app) {
        this.app = app;
        if (debug) Log.d("XUpdate", "init " + params);
    }

    private void fail(int code, String message) {
        UpdateError error = new UpdateError(code, message);
        if (debug) Log.d("XUpdate", "update failed: " + error);
        if (failureListener != null) failureListener.onFailure(error);
    }

    public static class Builder {
        private final Activity activity;
        private String url;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        /** Asks the update URL; the answer is handled on the main thread. */
        public void update() {
            XUpdate x = INSTANCE;
            Handler main = new Handler(Looper.getMainLooper());
            IUpdateHttpService.Callback callBack = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    main.post(() -> answer(result));
                }

                @Override
                public void onError(Throwable error) {
                    main.post(() -> x.fail(UpdateError.CHECK_NET_REQUEST, String.valueOf(error)));
                }
            };
            Map<String, Object> params = new LinkedHashMap<>(x.params);
            if (x.get) x.httpService.asyncGet(url, params, callBack);
            else x.httpService.asyncPost(url, params, callBack);
        }

        private void answer(String result) {
            int versionCode;
            String versionName;
            try {
                JSONObject json = new JSONObject(result);
                versionCode = json.getInt("versionCode");
                versionName = json.optString("versionName", String.valueOf(versionCode));
            } catch (JSONException e) {
                INSTANCE.fail(UpdateError.CHECK_PARSE, e.getMessage());
                return;
            }
            if (versionCode <= UpdateUtils.getVersionCode(activity)) {
                INSTANCE.fail(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
            } else if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本")
                        .setMessage("新版本 " + versionName + " 可以更新了")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }
}

/*
 * Loads an ad configuration from an argument, a default string, or a Base64 value kept in
 * SharedPreferences, and parses it with Gson. It turns each enabled ad-unit entry into a seat
 * object and registers it with one of three per-format managers: open, stream and reward video.
 * Channel blacklisting and the APK's ad-type value decide which entries become seats. When the app
 * asks for an ad, the matching manager orders its seats by a weighted random draw and tries them
 * one at a time; a failure reported to the manager's current internal listener moves on to the
 * next seat until the list or the time budget runs out. The stream and reward-video managers also
 * cache extra loaded ads and hand them out before starting a new chain. Each step is counted as an
 * analytics event named "ad_<type>_…" and, when enabled, shown as a toast.
 */
package com.pn.adlib;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.beizi.ad.internal.utilities.StringUtil;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.pn.pncommonlib.PNUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;

/**
 * A process-wide singleton reached through getInstance. Its flags and default config must be set
 * before the first successful init, because init runs its body only while isinit is false, and
 * show calls trigger init(null) on their own.
 */
public class AdManager {
    /**
     * Created on the first getInstance call. The fluent setters write through this static
     * reference rather than through this, so they change the singleton whichever object they are
     * called on.
     */
    private static AdManager instance;
    /**
     * Fallback config text. init uses it outright when isUseDefConfig is true, and as the default
     * for the stored preference when no config is passed in.
     */
    private String DEF_CONFIG = "";

    public Application app;
    public boolean isDebug = false;
    /**
     * Read only inside init, so changing it after a successful init does not change the loaded
     * seats.
     */
    public boolean isUseDefConfig = false;
    public boolean isToast = false;
    /**
     * Becomes true once init has built the seats or found an unparseable config. An empty config
     * leaves it false, so each later show call runs init(null) again.
     */
    public boolean isinit = false;
    /**
     * Null until init parses a config, and null again if parsing fails. The read-stream getters
     * fall back to fixed numbers in that case.
     */
    public ADConfigBean adConfigBean;

    /**
     * One manager per ad format, each holding the seats init builds for that format. Each keeps a
     * back reference to this AdManager for flags, stats and toasts.
     */
    public OpenAdSeatManager openManager = new OpenAdSeatManager(this);
    public StreamAdSeatManager streamManager = new StreamAdSeatManager(this);
    public RewardVideoAdSeatManager rewardvideoManager = new RewardVideoAdSeatManager(this);

    /**
     * The three managers' showAd consult this set only while isDebug is true and the set is
     * non-empty. Seats whose platform name is not in it are dropped from that call's try list.
     */
    public HashSet<String> allowpalforms = new HashSet<>(); // 调试时只允许这些平台

    public static String OPEN = "open";

    private AdManager() {

    }


    /**
     * Only the first call's Application is kept. Later calls return the same instance and ignore
     * their argument, so the first caller fixes the context used for preferences, stats and
     * toasts.
     */
    public static AdManager getInstance(Application app) {
        if (instance == null) {
            instance = new AdManager();
            instance.app = app;
        }
        return instance;
    }

    /**
     * Maps the config's type text to AD_TYPE with an exact, case-sensitive match. Null or any
     * other text, such as "Open", yields AD_TYPE_INVALID, and init creates no seat for it.
     */
    public static AD_TYPE GetAdTypeByString(String strtype) {
        if (TextUtils.equals("open", strtype))
            return AD_TYPE.AD_TYPE_OPEN;
        else if (TextUtils.equals("stream", strtype))
            return AD_TYPE.AD_TYPE_STREAM;
        else if (TextUtils.equals("rewardvideo", strtype))
            return AD_TYPE.AD_TYPE_REWARDVIDEO;
        return AD_TYPE.AD_TYPE_INVALID;
    }

    public String getDefConfig() {
        return DEF_CONFIG;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isToast() {
        return isToast;
    }

    public boolean isUseDefConfig() {
        return isUseDefConfig;
    }

    /**
     * Returns the singleton so calls can be chained, for example
     * getInstance(app).setDebug(true).setToast(true).init(cfg). Debug and toast flags still take
     * effect after init, because the show paths read them on every call.
     */
    public AdManager setDebug(boolean b) {
        instance.isDebug = b;
        return instance;
    }

    /**
     * Writes this object's field but returns the singleton; on the normal path through getInstance
     * these are the same object.
     */
    public AdManager setDefConfig(String strConfig) {
        DEF_CONFIG = strConfig;
        return instance;
    }

    public AdManager setToast(boolean b) {
        instance.isToast = b;
        return instance;
    }

    public AdManager setUseDefConfig(boolean b) {
        instance.isUseDefConfig = b;
        return instance;
    }

    /**
     * Replaces the debug allow-list. An empty set turns the filtering off even while isDebug is
     * true.
     */
    public void setAdPalforms(HashSet<String> palforms) {
        allowpalforms = palforms;
    }

    /**
     * Sends one analytics event through MobclickAgent and returns its name, built as UMTITLE +
     * type text + "_" + k. For example, AD_TYPE_OPEN with "pv" gives "ad_open_pv".
     */
    public String StatStr(AD_TYPE type, String k) {
        String ret = UMTITLE + GetAdTypeString(type) + "_" + k;
        MobclickAgent.onEvent(app, ret);
        return ret;
    }

    /**
     * Adds a further part after k, so (AD_TYPE_STREAM, "name", "exp") gives "ad_stream_name_exp".
     * The managers use this form to count attempts per platform name and per list position.
     */
    public String StatStr(AD_TYPE type, String k, String f) {
        String ret = UMTITLE + GetAdTypeString(type) + "_" + k + "_" + f;
        MobclickAgent.onEvent(app, ret);
        return ret;
    }

    /**
     * Appends the GetTcStr bucket directly after k with no separator. The managers pass an empty
     * k, so an open-ad request that ends after 1200 ms is logged as "ad_open_tc1000_1500".
     */
    public String StatStr(AD_TYPE type, String k, long tc) {
        String ret = UMTITLE + GetAdTypeString(type) + "_" + k + GetTcStr(tc);
        MobclickAgent.onEvent(app, ret);
        return ret;
    }

    /**
     * Builds the name from f and the duration bucket only; k does not appear in it. So
     * (AD_TYPE_OPEN, "x", "load", 700) gives "ad_open_loadtc500_1000".
     */
    public String StatStr(AD_TYPE type, String k, String f, long tc) {
        String ret = UMTITLE + GetAdTypeString(type) + "_" + f + GetTcStr(tc);
        MobclickAgent.onEvent(app, ret);
        return ret;
    }

    /**
     * Runs its body until it succeeds once. It picks the config text, parses it, applies the
     * channel blacklist, then builds seats per platform and ad unit and appends them to the three
     * managers. It returns this in every case so it can end a setter chain; callers learn the
     * outcome only through isinit and the managers' seat lists.
     */
    public AdManager init(String strConfig) {
        if (this.isinit)
            return this;

        // 使用默认配置
        if (isUseDefConfig) {
            // In this mode the argument is ignored, even when it is non-empty.
            strConfig = DEF_CONFIG;
        } else {
            // 传入广告配置为空
            if (StringUtil.isEmpty(strConfig)) {
                // With no config passed, the last stored one is read from the private preferences
                // file and key, both named "adcfg"; the value is Base64 text of UTF-8 bytes. The
                // default given to getString is DEF_CONFIG encoded the same way, so when nothing
                // is stored the decode yields DEF_CONFIG unchanged.
                try {
                    SharedPreferences prefs = app.getSharedPreferences("adcfg", app.MODE_PRIVATE);
                    String base64 = prefs.getString("adcfg", Base64.encodeToString(DEF_CONFIG.getBytes("UTF-8"), Base64.DEFAULT));
                    byte[] bs = Base64.decode(base64, Base64.DEFAULT);
                    strConfig = new String(bs, "UTF-8");
                } catch (Exception ex) {
                    // A decoding or charset failure is only printed. strConfig keeps the value
                    // passed in, and the empty check below then ends init without marking it done.
                    ex.printStackTrace();
                }
            }
        }

        // 根据不同市场投不同广告
        String strAdTypeName = PNUtils.getAPKADType(app);

        // 没有配置直接返回
        if (TextUtils.isEmpty(strConfig))
            return this;

        // 配置非空全部复位清理广告
        if (!TextUtils.isEmpty(strConfig)) {
            // Only non-empty config reaches this point, because empty text returned above with
            // isinit still false. Clearing all three lists first means a retry after an init that
            // threw partway through the seat loop starts from empty lists, instead of adding every
            // earlier seat a second time.
            openManager.reset();
            streamManager.reset();
            rewardvideoManager.reset();
        }

        // 容错处理以防只返回[]
        String strcfg = strConfig;
        // A config that is only the platform array, such as [{...},{...}], is wrapped as
        // {"palforms":[{...},{...}]}. It then parses into ADConfigBean with no blacklist and the
        // bean's default read-stream values.
        if (strcfg.startsWith("["))
            strcfg = "{\"palforms\":" + strcfg + "}";

        // Gson fills only the fields present in the JSON. Fields that are missing keep the values
        // set in ADConfigBean, such as readstreampages 5 and skipreadstreamminute 30.
        // A malformed config is taken as one that parses to null.
        try {
            // The anonymous TypeToken subclass only supplies ADConfigBean as the target type. Gson
            // matches JSON keys to the bean's field names, so renaming a field changes the key it
            // expects.
            adConfigBean = new Gson().fromJson(strcfg, new TypeToken<ADConfigBean>() {}.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            adConfigBean = null;
        }

        // A config that parses to null still counts as initialised, so no retries follow. All
        // managers stay empty, and show calls find no seats to try.
        if (adConfigBean == null) {
            isinit = true;
            return this;
        }

        // 判断黑名单
        boolean bIsExclude = false;

        // Both channel values come from PNUtils and are checked against every blacklist entry. A
        // match on either one excludes all ad units for this run.
        String strChannel = PNUtils.getAPKChannel(app);
        String strFirstChannel = PNUtils.getAPKFirstChannel(app);
        // Shown only when isToast is set; it shows a tester which channel values the blacklist is
        // checked against.
        toastShort("channel = " + strChannel + ", first channel " + strFirstChannel);
        // The blacklist is skipped entirely when the channel is empty or the config has no
        // excludeChannel list.
        if (!TextUtils.isEmpty(strChannel) && (adConfigBean.excludeChannel != null)) {
            for (String channel : adConfigBean.excludeChannel) {
                // A lone "*" excludes every channel.
                if (channel.equals("*")) {
                    bIsExclude = true;
                    break;
                }
                // 末尾 * 只判断前部分就行
                if (channel.endsWith("*")) {
                    // A trailing "*" is dropped and the rest is matched anywhere in either
                    // channel, not only at the start. The entry "abc*" excludes channel "abc_1"
                    // and also "x_abc".
                    String checkstr = channel.substring(0, channel.length() - 1);
                    if (strChannel.contains(checkstr) || strFirstChannel.contains(checkstr)) {
                        bIsExclude = true;
                        break;
                    }
                }
                // 完整判断
                if (!TextUtils.isEmpty(channel) &&
                        (channel.equalsIgnoreCase(strChannel) || channel.equalsIgnoreCase(strFirstChannel))) {
                    // Exact entries compare case-insensitively, so "Abc" excludes channel "abc".
                    // Unlike the two cases above, the loop keeps going after this match, which
                    // does not change the result.
                    bIsExclude = true;
                }
            }
        }

        // When excluded, no seats are built but init still ends with isinit true, so later show
        // calls go straight to each manager's no-ad path.
        if (!bIsExclude) {

            // Entries are processed in config order. Each manager's list keeps that order, and
            // sortAdSeat reorders only a copy.
            for (PalformsBean palform : adConfigBean.palforms) {
                // Null entries are skipped, and so is any platform whose enable is not 1,
                // including a missing field that Gson leaves at 0; all of that platform's ad units
                // are skipped with it.
                if (palform == null || palform.getEnable() != 1) {
                    continue;
                }

                // One AdPlform is built per platform entry and shared by every seat built from it,
                // so its isinit and isinitfailed flags are common to all of that platform's ad
                // units.
                AdPlform adPlform = new AdPlform();
                adPlform.appKey = palform.getAppkey();
                adPlform.appid = palform.getAppid();
                adPlform.strName = palform.getName();

                // Each ad unit becomes at most one seat. The seat class chosen depends on the
                // platform name and the unit's type.
                for (AdidsBean adidBean : palform.getAdids()) {
                    // Unknown type text gives AD_TYPE_INVALID, which no branch below accepts, so
                    // the unit is skipped.
                    AD_TYPE type = GetAdTypeByString(adidBean.getType());
                    // 按平台和类型创建广告位

                    if (TextUtils.equals(adPlform.strName, "pangel")) {
                        // The first three platform names support all three formats. The remaining
                        // names create only open-ad seats and ignore stream and reward-video
                        // units.
                        AdSeat seat = null;
                        if (type == AD_TYPE.AD_TYPE_OPEN)
                            seat = new PangelAdSeat.PangelOpenAdSeat();
                        else if (type == AD_TYPE.AD_TYPE_STREAM)
                            seat = new PangelAdSeat.PangelStreamAdSeat();
                        else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO)
                            seat = new PangelAdSeat.PangelRewardVideoAdSeat();

                        // Every branch copies the same unit fields into the seat. Priority is
                        // stored, but the ordering in sortAdSeat uses only weight.
                        if (seat != null) {
                            seat.adPlform = adPlform;
                            seat.timeout = adidBean.getTimeOut();
                            seat.adid = adidBean.getAdid();
                            seat.placementId = adidBean.getPlacementid();
                            seat.weight = adidBean.getWeight();
                            seat.priority = adidBean.getPriority();
                            seat.channel = adidBean.getChannel();

                            // Selection depends on the APK ad type. With "all", a unit is added
                            // only when its own channel is exactly "all", and neither enable flag
                            // is checked.
                            if (strAdTypeName.equals("all")) {
                                if (strAdTypeName.equals(seat.channel)) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((PangelAdSeat.PangelOpenAdSeat) seat).adseatmgr = openManager;
                                        // Setting adseatmgr ties the seat to the manager whose
                                        // list it joins. The cast is needed because that field is
                                        // declared on the format-specific seat subclass.
                                        openManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_STREAM) {
                                        ((PangelAdSeat.PangelStreamAdSeat) seat).adseatmgr = streamManager;
                                        streamManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO) {
                                        ((PangelAdSeat.PangelRewardVideoAdSeat) seat).adseatmgr = rewardvideoManager;
                                        rewardvideoManager.listAdSeat.add(seat);
                                    }
                                }
                            } else if (strAdTypeName.equals("common")) {
                                // With "common", a unit whose channel is empty or "common" is
                                // added when its enable is 1. Units tagged for any other channel
                                // are left out.
                                if (TextUtils.isEmpty(seat.channel) || seat.channel.equals("common")) {
                                    if (adidBean.getEnable() == 1) {
                                        if (type == AD_TYPE.AD_TYPE_OPEN) {
                                            ((PangelAdSeat.PangelOpenAdSeat) seat).adseatmgr = openManager;
                                            openManager.listAdSeat.add(seat);
                                        } else if (type == AD_TYPE.AD_TYPE_STREAM) {
                                            ((PangelAdSeat.PangelStreamAdSeat) seat).adseatmgr = streamManager;
                                            streamManager.listAdSeat.add(seat);
                                        } else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO) {
                                            ((PangelAdSeat.PangelRewardVideoAdSeat) seat).adseatmgr = rewardvideoManager;
                                            rewardvideoManager.listAdSeat.add(seat);
                                        }
                                    }
                                }
                            } else if (strAdTypeName.equals(seat.channel)) {
                                // For any other APK ad type, only units whose channel equals that
                                // type and whose channelenable is 1 are added. For example, APK ad
                                // type "m1" takes a unit with channel "m1" and channelenable 1,
                                // and skips "common" units as well as "m1" units with
                                // channelenable 0.
                                if (adidBean.getChannelEnable() == 1) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((PangelAdSeat.PangelOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_STREAM) {
                                        ((PangelAdSeat.PangelStreamAdSeat) seat).adseatmgr = streamManager;
                                        streamManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO) {
                                        ((PangelAdSeat.PangelRewardVideoAdSeat) seat).adseatmgr = rewardvideoManager;
                                        rewardvideoManager.listAdSeat.add(seat);
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.equals(adPlform.strName, "tencent")) {
                        // Same construction and selection rules as the branch above, using this
                        // platform's three seat classes.
                        AdSeat seat = null;
                        if (type == AD_TYPE.AD_TYPE_OPEN)
                            seat = new TencentAdSeat.TencentOpenAdSeat();
                        else if (type == AD_TYPE.AD_TYPE_STREAM)
                            seat = new TencentAdSeat.TencentStreamAdSeat();
                        else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO)
                            seat = new TencentAdSeat.TencentRewardVideoAdSeat();

                        if (seat != null) {
                            seat.adPlform = adPlform;
                            seat.timeout = adidBean.getTimeOut();
                            seat.adid = adidBean.getAdid();
                            seat.placementId = adidBean.getPlacementid();
                            seat.weight = adidBean.getWeight();
                            seat.priority = adidBean.getPriority();
                            seat.channel = adidBean.getChannel();

                            if (strAdTypeName.equals("all")) {
                                if (strAdTypeName.equals(seat.channel)) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((TencentAdSeat.TencentOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_STREAM) {
                                        ((TencentAdSeat.TencentStreamAdSeat) seat).adseatmgr = streamManager;
                                        streamManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO) {
                                        ((TencentAdSeat.TencentRewardVideoAdSeat) seat).adseatmgr = rewardvideoManager;
                                        rewardvideoManager.listAdSeat.add(seat);
                                    }
                                }
                            } else if (strAdTypeName.equals("common")) {
                                if (TextUtils.isEmpty(seat.channel) || seat.channel.equals("common")) {
                                    if (adidBean.getEnable() == 1) {
                                        if (type == AD_TYPE.AD_TYPE_OPEN) {
                                            ((TencentAdSeat.TencentOpenAdSeat) seat).adseatmgr = openManager;
                                            openManager.listAdSeat.add(seat);
                                        } else if (type == AD_TYPE.AD_TYPE_STREAM) {
                                            ((TencentAdSeat.TencentStreamAdSeat) seat).adseatmgr = streamManager;
                                            streamManager.listAdSeat.add(seat);
                                        } else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO) {
                                            ((TencentAdSeat.TencentRewardVideoAdSeat) seat).adseatmgr = rewardvideoManager;
                                            rewardvideoManager.listAdSeat.add(seat);
                                        }
                                    }
                                }
                            } else if (strAdTypeName.equals(seat.channel)) {
                                if (adidBean.getChannelEnable() == 1) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((TencentAdSeat.TencentOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_STREAM) {
                                        ((TencentAdSeat.TencentStreamAdSeat) seat).adseatmgr = streamManager;
                                        streamManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO) {
                                        ((TencentAdSeat.TencentRewardVideoAdSeat) seat).adseatmgr = rewardvideoManager;
                                        rewardvideoManager.listAdSeat.add(seat);
                                    }
                                }
                            }
                        }
                    }

                    else if (TextUtils.equals(adPlform.strName, "ks")) {
                        // Same construction and selection rules again, with this platform's three
                        // seat classes.
                        AdSeat seat = null;
                        if (type == AD_TYPE.AD_TYPE_OPEN)
                            seat = new KsAdSeat.KsOpenAdSeat();
                        else if (type == AD_TYPE.AD_TYPE_STREAM)
                            seat = new KsAdSeat.KsStreamAdSeat();
                        else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO)
                            seat = new KsAdSeat.KsRewardVideoAdSeat();

                        if (seat != null) {
                            seat.adPlform = adPlform;
                            seat.timeout = adidBean.getTimeOut();
                            seat.adid = adidBean.getAdid();
                            seat.placementId = adidBean.getPlacementid();
                            seat.weight = adidBean.getWeight();
                            seat.priority = adidBean.getPriority();
                            seat.channel = adidBean.getChannel();

                            if (strAdTypeName.equals("all")) {
                                if (strAdTypeName.equals(seat.channel)) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((KsAdSeat.KsOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_STREAM) {
                                        ((KsAdSeat.KsStreamAdSeat) seat).adseatmgr = streamManager;
                                        streamManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO) {
                                        ((KsAdSeat.KsRewardVideoAdSeat) seat).adseatmgr = rewardvideoManager;
                                        rewardvideoManager.listAdSeat.add(seat);
                                    }
                                }
                            } else if (strAdTypeName.equals("common")) {
                                if (TextUtils.isEmpty(seat.channel) || seat.channel.equals("common")) {
                                    if (adidBean.getEnable() == 1) {
                                        if (type == AD_TYPE.AD_TYPE_OPEN) {
                                            ((KsAdSeat.KsOpenAdSeat) seat).adseatmgr = openManager;
                                            openManager.listAdSeat.add(seat);
                                        } else if (type == AD_TYPE.AD_TYPE_STREAM) {
                                            ((KsAdSeat.KsStreamAdSeat) seat).adseatmgr = streamManager;
                                            streamManager.listAdSeat.add(seat);
                                        } else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO) {
                                            ((KsAdSeat.KsRewardVideoAdSeat) seat).adseatmgr = rewardvideoManager;
                                            rewardvideoManager.listAdSeat.add(seat);
                                        }
                                    }
                                }
                            } else if (strAdTypeName.equals(seat.channel)) {
                                if (adidBean.getChannelEnable() == 1) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((KsAdSeat.KsOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_STREAM) {
                                        ((KsAdSeat.KsStreamAdSeat) seat).adseatmgr = streamManager;
                                        streamManager.listAdSeat.add(seat);
                                    } else if (type == AD_TYPE.AD_TYPE_REWARDVIDEO) {
                                        ((KsAdSeat.KsRewardVideoAdSeat) seat).adseatmgr = rewardvideoManager;
                                        rewardvideoManager.listAdSeat.add(seat);
                                    }
                                }
                            }
                        }
                    }

                    else if (TextUtils.equals(adPlform.strName, "adscope") || TextUtils.equals(adPlform.strName, "adscope2")) {
                        // Two platform names share one open-ad seat class; each entry still gets
                        // its own AdPlform with its own credentials.
                        AdSeat seat = null;
                        if (type == AD_TYPE.AD_TYPE_OPEN)
                            seat = new AdScopeAdSeat.AdScopeOpenAdSeat();

                        if (seat != null) {
                            seat.adPlform = adPlform;
                            seat.timeout = adidBean.getTimeOut();
                            seat.adid = adidBean.getAdid();
                            seat.placementId = adidBean.getPlacementid();
                            seat.weight = adidBean.getWeight();
                            seat.priority = adidBean.getPriority();
                            seat.channel = adidBean.getChannel();

                            if (strAdTypeName.equals("all")) {
                                if (strAdTypeName.equals(seat.channel)) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((AdScopeAdSeat.AdScopeOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            } else if (strAdTypeName.equals("common")) {
                                if (TextUtils.isEmpty(seat.channel) || seat.channel.equals("common")) {
                                    if (adidBean.getEnable() == 1) {
                                        if (type == AD_TYPE.AD_TYPE_OPEN) {
                                            ((AdScopeAdSeat.AdScopeOpenAdSeat) seat).adseatmgr = openManager;
                                            openManager.listAdSeat.add(seat);
                                        }
                                    }
                                }
                            } else if (strAdTypeName.equals(seat.channel)) {
                                if (adidBean.getChannelEnable() == 1) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((AdScopeAdSeat.AdScopeOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            }
                        }


                    } else if (TextUtils.equals(adPlform.strName, "zxad")) {
                        // Open ads only. Stream and reward-video units under this name leave seat
                        // null and are dropped.
                        AdSeat seat = null;
                        if (type == AD_TYPE.AD_TYPE_OPEN)
                            seat = new ZxAdAdSeat.ZXADOpenAdSeat();

                        if (seat != null) {
                            seat.adPlform = adPlform;
                            seat.timeout = adidBean.getTimeOut();
                            seat.adid = adidBean.getAdid();
                            seat.placementId = adidBean.getPlacementid();
                            seat.weight = adidBean.getWeight();
                            seat.priority = adidBean.getPriority();
                            seat.channel = adidBean.getChannel();

                            if (strAdTypeName.equals("all")) {
                                if (strAdTypeName.equals(seat.channel)) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((ZxAdAdSeat.ZXADOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            } else if (strAdTypeName.equals("common")) {
                                if (TextUtils.isEmpty(seat.channel) || seat.channel.equals("common")) {
                                    if (adidBean.getEnable() == 1) {
                                        if (type == AD_TYPE.AD_TYPE_OPEN) {
                                            ((ZxAdAdSeat.ZXADOpenAdSeat) seat).adseatmgr = openManager;
                                            openManager.listAdSeat.add(seat);
                                        }
                                    }
                                }
                            } else if (strAdTypeName.equals(seat.channel)) {
                                if (adidBean.getChannelEnable() == 1) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((ZxAdAdSeat.ZXADOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.equals(adPlform.strName, "sigmob")) {
                        // Open ads only, with the same selection rules as above.
                        AdSeat seat = null;
                        if (type == AD_TYPE.AD_TYPE_OPEN)
                            seat = new SigmobAdSeat.SigmobOpenAdSeat();

                        if (seat != null) {
                            seat.adPlform = adPlform;
                            seat.timeout = adidBean.getTimeOut();
                            seat.adid = adidBean.getAdid();
                            seat.placementId = adidBean.getPlacementid();
                            seat.weight = adidBean.getWeight();
                            seat.priority = adidBean.getPriority();
                            seat.channel = adidBean.getChannel();

                            if (strAdTypeName.equals("all")) {
                                if (strAdTypeName.equals(seat.channel)) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((SigmobAdSeat.SigmobOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            } else if (strAdTypeName.equals("common")) {
                                if (TextUtils.isEmpty(seat.channel) || seat.channel.equals("common")) {
                                    if (adidBean.getEnable() == 1) {
                                        if (type == AD_TYPE.AD_TYPE_OPEN) {
                                            ((SigmobAdSeat.SigmobOpenAdSeat) seat).adseatmgr = openManager;
                                            openManager.listAdSeat.add(seat);
                                        }
                                    }
                                }
                            } else if (strAdTypeName.equals(seat.channel)) {
                                if (adidBean.getChannelEnable() == 1) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((SigmobAdSeat.SigmobOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.equals(adPlform.strName, "sigmobmil")) {
                        // Open ads only, with the same selection rules as above.
                        AdSeat seat = null;
                        if (type == AD_TYPE.AD_TYPE_OPEN)
                            seat = new SigmobMilAdSeat.SigmobMilOpenAdSeat();

                        if (seat != null) {
                            seat.adPlform = adPlform;
                            seat.timeout = adidBean.getTimeOut();
                            seat.adid = adidBean.getAdid();
                            seat.placementId = adidBean.getPlacementid();
                            seat.weight = adidBean.getWeight();
                            seat.priority = adidBean.getPriority();
                            seat.channel = adidBean.getChannel();

                            if (strAdTypeName.equals("all")) {
                                if (strAdTypeName.equals(seat.channel)) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((SigmobMilAdSeat.SigmobMilOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            } else if (strAdTypeName.equals("common")) {
                                if (TextUtils.isEmpty(seat.channel) || seat.channel.equals("common")) {
                                    if (adidBean.getEnable() == 1) {
                                        if (type == AD_TYPE.AD_TYPE_OPEN) {
                                            ((SigmobMilAdSeat.SigmobMilOpenAdSeat) seat).adseatmgr = openManager;
                                            openManager.listAdSeat.add(seat);
                                        }
                                    }
                                }
                            } else if (strAdTypeName.equals(seat.channel)) {
                                if (adidBean.getChannelEnable() == 1) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((SigmobMilAdSeat.SigmobMilOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.equals(adPlform.strName, "gromore")) {
                        // Open ads only, with the same selection rules as above.
                        AdSeat seat = null;
                        if (type == AD_TYPE.AD_TYPE_OPEN)
                            seat = new GromoreAdSeat.GromoreOpenAdSeat();


                        if (seat != null) {
                            seat.adPlform = adPlform;
                            seat.timeout = adidBean.getTimeOut();
                            seat.adid = adidBean.getAdid();
                            seat.placementId = adidBean.getPlacementid();
                            seat.weight = adidBean.getWeight();
                            seat.priority = adidBean.getPriority();
                            seat.channel = adidBean.getChannel();

                            if (strAdTypeName.equals("all")) {
                                if (strAdTypeName.equals(seat.channel)) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((GromoreAdSeat.GromoreOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            } else if (strAdTypeName.equals("common")) {
                                if (TextUtils.isEmpty(seat.channel) || seat.channel.equals("common")) {
                                    if (adidBean.getEnable() == 1) {
                                        if (type == AD_TYPE.AD_TYPE_OPEN) {
                                            ((GromoreAdSeat.GromoreOpenAdSeat) seat).adseatmgr = openManager;
                                            openManager.listAdSeat.add(seat);
                                        }
                                    }
                                }
                            } else if (strAdTypeName.equals(seat.channel)) {
                                if (adidBean.getChannelEnable() == 1) {
                                    if (type == AD_TYPE.AD_TYPE_OPEN) {
                                        ((GromoreAdSeat.GromoreOpenAdSeat) seat).adseatmgr = openManager;
                                        openManager.listAdSeat.add(seat);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // init is marked done only after the whole loop completes. An exception before this point
        // leaves isinit false, and the next show call runs init again.
        isinit = true;

        return this;
    }

    /**
     * Entry point for open ads: counts a page view, initialises on demand and hands off to
     * openManager. The listener's onExit is the single end signal, whether the request ends in
     * success, failure, no ads or an exception.
     */
    public void showOpenAD(Activity activity, View adlayout, long timeoutMils, OpenAdListener listener) {
        try {
            // Counted before init, so "ad_open_pv" also includes requests that end without any
            // config.
            StatStr(AD_TYPE.AD_TYPE_OPEN, "pv");
            if (!this.isinit) {
                init(null);
            }
            // Still false here means init found no config text, so the caller is released at once.
            if (!isinit) {
                listener.onExit();
                return;
            }
            // Counted only for requests that got past init, so the gap between pv and pvr counts
            // requests with no config.
            StatStr(AD_TYPE.AD_TYPE_OPEN, "pvr");
            openManager.showAd(activity, adlayout, timeoutMils, listener);
        } catch (Exception e) {
            // Any exception, including one thrown inside init, is turned into onExit so the caller
            // still gets its end signal.
            e.printStackTrace();
            listener.onExit();
        }
    }

    /**
     * Same flow as showOpenAD, but the end signal for failure is onFail. A cached stream ad may be
     * returned through onLoadAD before any seat is tried.
     */
    public void showStreamAD(Activity activity, int width, int height, long timeoutMils, StreamAdListener listener) {
        try {
            StatStr(AD_TYPE.AD_TYPE_STREAM, "pv");
            if (!this.isinit) {
                init(null);
            }
            if (!isinit) {
                listener.onFail();
                return;
            }
            StatStr(AD_TYPE.AD_TYPE_STREAM, "pvr");
            streamManager.showAd(activity, width, height, timeoutMils, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFail();
        }
    }

    /**
     * Same flow again; strUID and strExt are passed unchanged to each reward-video seat's showAd.
     */
    public void showRewardVideoAD(String strUID, String strExt, Activity activity, long timeoutMils, RewardVideoAdListener listener) {
        try {
            StatStr(AD_TYPE.AD_TYPE_REWARDVIDEO, "pv");
            if (!this.isinit) {
                init(null);
            }
            if (!isinit) {
                listener.onFail();
                return;
            }
            StatStr(AD_TYPE.AD_TYPE_REWARDVIDEO, "pvr");
            rewardvideoManager.showAd(strUID, strExt, activity, timeoutMils, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFail();
        }
    }

    /**
     * Minutes value from the config, or 30 when no config was parsed. A parsed config without the
     * key also gives 30, through the bean's default.
     */
    public int getSkipReadStreamMinute() {
        if (adConfigBean != null)
            return adConfigBean.getSkipreadstreamminute();
        else
            return 30;
    }

    /**
     * Pages value from the config. The two fallbacks differ: 10 when no config was parsed, but 5
     * from the bean's default when the config parsed without readstreampages.
     */
    public int getReadStreamPages() {
        if (adConfigBean != null)
            return adConfigBean.getReadstreampages();
        else
            return 10;
    }

    /**
     * Caller-facing callbacks for open ads. The manager calls onExit when the chain ends, by
     * success, failure or exception, and forwards onShow from the internal listener.
     */
    public interface OpenAdListener {
        void onExit();

        void onShow();
    }

    /**
     * Stream callbacks: onLoadAD hands over one StreamAD for the caller to show itself, and onFail
     * ends a request with nothing.
     */
    public interface StreamAdListener {
        void onFail();

        void onLoadAD(StreamAD ad);

        void onShow();
    }

    /**
     * Reward-video callbacks: onLoadAD hands over one RewardVideoAD, onReward forwards the reward
     * event, onExit comes from the internal onSuccess, and onFail ends a request with nothing.
     */
    public interface RewardVideoAdListener {
        void onExit();

        void onFail();

        void onLoadAD(RewardVideoAD ad);

        void onReward(RewardVideoAD ad);

        void onShow();
    }

    /**
     * One seat's slice of the cumulative weight line in sortAdSeat. A draw in [begin, end) picks
     * the seat at position idx of the remaining list.
     */
    public static class RangeEx {
        public RangeEx(int begin, int end, int idx) {
            this.begin = begin;
            this.end = end;
            this.idx = idx;
        }

        public int begin;
        public int end;
        public int idx;
    }

    /**
     * Per-request state for one reward-video chain. The manager builds a new one in each showAd
     * call that starts a chain and stores it in its listenerInternal field, replacing the previous
     * one.
     */
    public static abstract class RewardVideoAdListenerInternal {
        /**
         * Position in listInternal of the seat now being tried. onFail increments it before
         * choosing the next seat.
         */
        public int idxInternal = 0;
        /**
         * Guards the total-duration event, so it is logged once per request even if several end
         * callbacks arrive.
         */
        public boolean exited = false;
        /**
         * The sorted and filtered seat list for this request, kept apart from the manager's own
         * listAdSeat.
         */
        public ArrayList<AdSeat> listInternal = null;

        public RewardVideoAdListenerInternal(ArrayList<AdSeat> list) {
            listInternal = list;
        }

        public abstract void onReward(RewardVideoAD rewardVideoAD);
        public abstract void onLoaded(ArrayList<RewardVideoAD> v);
        public abstract void onFail();
        public abstract void onSuccess();
    }

    /**
     * Stream counterpart with the same fields. It has no success callback, so a request ends
     * either in onLoaded or in onFail.
     */
    public static abstract class StreamAdListenerInternal {
        public int idxInternal = 0;
        public boolean exited = false;
        public ArrayList<AdSeat> listInternal = null;

        public StreamAdListenerInternal(ArrayList<AdSeat> list) {
            listInternal = list;
        }

        public abstract void onLoaded(ArrayList<StreamAD> v);
        public abstract void onFail();
    }

    /**
     * Open-ad counterpart; onSuccess and the final onFail both end in the caller's onExit.
     */
    public static abstract class OpenAdListenerInternal {
        public int idxInternal = 0;
        public boolean exited = false;
        public ArrayList<AdSeat> listInternal = null;

        public OpenAdListenerInternal(ArrayList<AdSeat> list) {
            listInternal = list;
        }

        public abstract void onShow();
        public abstract void onFail();
        public abstract void onSuccess();
    }

    /**
     * Base of all seats: one configured ad unit of one platform, filled by init from an AdidsBean
     * together with the shared AdPlform.
     */
    public static abstract class AdSeat {
        public AdPlform adPlform;
        public String adid;
        public String placementId;
        public int priority = 0;		// 优先级
        public int weight = 0;		// 权重
        public long timeout = 0;		// 超时
        /**
         * Starts with zero permits, so any acquire on it blocks until some release is made on this
         * seat.
         */
        public Semaphore sa = new Semaphore(0);
        public int clicktype;

        public String channel;
        public int channelenable;
        public String path;
        public String iconurl;
        public String text;
        public String username;
    }

    /**
     * Credentials and init flags for one platform entry of the config; init shares one instance
     * among all of that entry's seats.
     */
    public static class AdPlform {
        public String strName;
        public String appKey;
        public String appid;
        public boolean isinit;
        public boolean isinitfailed;

    }

    /**
     * Gson target for the whole config. The JSON keys are the field names excludeChannel,
     * palforms, readstreampages and skipreadstreamminute, not the getter names.
     */
    public static class ADConfigBean {
        /**
         * Blacklist entries: "*" for everything, a trailing "*" for a substring match, and
         * otherwise a case-insensitive exact channel.
         */
        private List<String> excludeChannel;

        /**
         * Platform entries; init wraps a bare JSON array config so that it lands here.
         */
        private List<PalformsBean> palforms;
        /**
         * 读文章触发流广告的页数
         */
        private int readstreampages = 5;  // 读5页后触发流广告

        private int skipreadstreamminute = 30; // 默认30分钟

        public List<String> getExcludeChannel() {
            return excludeChannel;
        }

        public void setExcludeChannel(List<String> excludeChannel) {
            this.excludeChannel = excludeChannel;
        }

        public List<PalformsBean> getPalforms() {
            return palforms;
        }

        public void setPalforms(List<PalformsBean> palforms) {
            this.palforms = palforms;
        }

        public int getReadstreampages() {
            return readstreampages;
        }

        public void setReadstreampages(int readstreampages) {
            this.readstreampages = readstreampages;
        }

        public int getSkipreadstreamminute() {
            return skipreadstreamminute;
        }

        public void setSkipreadstreamminute(int skipreadstreamminute) {
            this.skipreadstreamminute = skipreadstreamminute;
        }
    }

    /**
     * One platform entry with its credentials, its on/off switch and its ad units, read from the
     * keys appid, name, appkey, enable and adids.
     */
    public static class PalformsBean {
        private String appid;
        private String name;
        private String appkey;
        /**
         * Only 1 enables the platform in init. Any other value disables it, including the 0 left
         * when the key is missing.
         */
        private int enable;

        private List<AdidsBean> adids;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getAppkey() {
            return appkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public List<AdidsBean> getAdids() {
            return adids;
        }

        public void setAdids(List<AdidsBean> adids) {
            this.adids = adids;
        }
    }

    /**
     * One ad unit. Gson fills fields by name, so the JSON keys are timeout and channelenable, even
     * though the accessors are getTimeOut and getChannelEnable.
     */
    public static class AdidsBean {
        /**
         * Checked only for the "common" APK ad type, where it must be 1 for the unit to be added.
         */
        private int enable;
        private String adid;
        private String placementid;
        /**
         * Copied to AdSeat.timeout as is; its unit is whatever the seat classes expect.
         */
        private long timeout;
        private String type;
        /**
         * Relative chance of this unit being tried first. A weight of 0 puts the unit after all
         * weighted units.
         */
        private int weight;
        /**
         * init matches it against the APK ad type as "all", as empty or "common", or as one
         * specific value.
         */
        private String channel;
        /**
         * Checked only when the APK ad type is a specific value equal to channel; it must then be
         * 1.
         */
        private int channelenable;
        private int priority;

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getAdid() {
            return adid;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public String getPlacementid() {
            return placementid;
        }

        public void setPlacementid(String placementid) {
            this.placementid = placementid;
        }

        public long getTimeOut() {
            return timeout;
        }

        public void setTimeOut(long timeOut) {
            this.timeout = timeOut;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getChannelEnable() {
            return channelenable;
        }

        public void setChannelEnable(int channelEnable) {
            channelenable = channelEnable;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }

    /**
     * Open-ad seat. showAd receives the position the manager gave it, which equals the manager's
     * idxInternal at the time of the call.
     */
    public static abstract class OpenAdSeat extends AdSeat {
        public OpenAdSeatManager adseatmgr;

        public abstract void showAd(Activity activity, View adlayout, int idx);
    }

    /**
     * Stream seat; width and height pass through unchanged from the caller's request.
     */
    public static abstract class StreamAdSeat extends AdSeat {
        public StreamAdSeatManager adseatmgr;

        public abstract void showAd(Activity activity, int width, int height, int idx);
    }

    /**
     * Reward-video seat; strUID and strExt pass through unchanged from the caller's request.
     */
    public static abstract class RewardVideoAdSeat extends AdSeat {
        public RewardVideoAdSeatManager adseatmgr;
        public abstract void showAd(String strUID, String strExt, Activity activity, int idx);
    }

    /**
     * State shared by the three managers: the seats init built, and the format used in every event
     * name.
     */
    public static class AdSeatManagerBase {
        public AdManager admgr;
        public ArrayList<AdSeat> listAdSeat = new ArrayList<>();
        public AD_TYPE adtype;

        // 按权重随机排序
        public ArrayList<AdSeat> sortAdSeat() {
            // Works on a copy, so listAdSeat keeps config order and each call draws a fresh order.
            // Each round picks one seat with chance weight/total and removes it. Example: weights
            // A=3, B=1, C=0 give ranges [0,3), [3,4), [4,4). A draw of 0–2 picks A (3 in 4) and 3
            // picks B; the other is then drawn alone, and C joins last on total 0. Results are
            // A,B,C or B,A,C.
            ArrayList<AdSeat> oldlist = new ArrayList<>();
            oldlist.addAll(listAdSeat);

            ArrayList<AdSeat> newlist = new ArrayList<>();
            // Loops until every seat has moved to newlist. Each round removes one seat, or all the
            // rest when their total weight is 0.
            while (oldlist.size() > 0) {
                ArrayList<RangeEx> ranges = new ArrayList<>();
                int total = 0;
                for (int i=0; i<oldlist.size(); i++) {
                    AdSeat seat = oldlist.get(i);
                    // Ranges are rebuilt over the current copy each round, so idx is valid only
                    // for this round.
                    ranges.add(new RangeEx(total, total + seat.weight, i));
                    total += seat.weight;
                }

                // A seat with weight 0 gets an empty range and is never drawn, so seats of weight 0
                // follow all others, in their list order.
                if (total == 0) {
                    newlist.addAll(oldlist);
                    break;
                }
                // A negative total makes nextInt throw IllegalArgumentException; the managers'
                // catch blocks turn that into the caller's failure callback.
                int wt = new Random().nextInt(total);
                wt %= total;
                for (int i=0; i<ranges.size(); i++) {
                    RangeEx range = ranges.get(i);
                    // Exactly one range holds wt, because the ranges tile [0, total) without gaps
                    // and zero-width ranges never match.
                    if (wt >= range.begin && wt < range.end) {
                        newlist.add(oldlist.get(range.idx));
                        oldlist.remove(range.idx);
                        break;
                    }
                }
            }
            return newlist;
        }
    }

    /**
     * Runs the open-ad waterfall. It tries the first seat; on each reported failure it tries the
     * next, until the list ends or the deadline passes, and then calls the caller's onExit.
     */
    public static class OpenAdSeatManager extends AdSeatManagerBase {

        /**
         * Each showAd call replaces it with a fresh listener holding that request's seat list,
         * position and exit flag.
         */
        public OpenAdListenerInternal listenerInternal;

        public OpenAdSeatManager(AdManager admgr) {
            this.admgr = admgr;
            this.adtype = AD_TYPE.AD_TYPE_OPEN;
        }

        // 展示广告
        public void showAd(Activity activity, View adlayout, long timeoutMils, OpenAdListener listener) {
            try {
                // A fresh weighted order for each request, so repeated requests spread over seats
                // in proportion to their weights.
                ArrayList<AdSeat> list = sortAdSeat();

                // Walks backwards so that removing an element does not shift the ones still to be
                // checked.
                if (admgr.isDebug && admgr.allowpalforms.size() > 0) {
                    for (int i=list.size()-1; i>=0; i--) {
                        AdSeat seat = list.get(i);
                        if (!admgr.allowpalforms.contains(seat.adPlform.strName))
                            list.remove(i);
                    }
                }

                // Nothing to try: logs the failure, its no-ad reason and a try count of 0, then
                // ends the request at once.
                if (list.size() == 0) {
                    // 没有可用广告位
                    admgr.StatStr(adtype, "failed");
                    admgr.StatStr(adtype, "failed_noad");
                    admgr.StatStr(adtype, "failed_trycnt_0");
                    listener.onExit();
                    return;
                }

                // A budget for the whole chain, checked only when a seat fails; nothing here
                // interrupts a seat in progress. With timeoutMils 3000, a first seat that fails
                // after 3500 ms ends the request even if more seats remain.
                long stoptime = System.currentTimeMillis() + timeoutMils;
                // 用来统计总时间
                long timestart = System.currentTimeMillis();

                // Built before the first seat is asked to show, so the field is already set when
                // any callback arrives, even one made during showAd itself.
                listenerInternal = new OpenAdListenerInternal(list){
                    @Override
                    public void onShow() {
                        listener.onShow();
                    }

                    @Override
                    public void onSuccess() {
                        // 收到消息就退出
                        MobclickAgent.onEvent(activity, "ADSuccCnt");
                        // The duration bucket is logged once per request, but onExit is called on
                        // every onSuccess.
                        if (!exited) {
                            exited = true;
                            admgr.StatStr(adtype, "", System.currentTimeMillis() - timestart);
                        }
                        listener.onExit();
                    }

                    @Override
                    public void onFail() {
                        try {
                            // Incremented before the checks, so it now names the seat to try next,
                            // or equals the list size once every seat has been tried.
                            idxInternal++;
                            long timenow = System.currentTimeMillis();
                            // Both conditions must hold to continue. The else branch below tells
                            // the two stop causes apart for the stats.
                            if (idxInternal < listInternal.size() && stoptime > timenow) {
                                // 快速进入下一个实例
                                AdSeat adSeat = listInternal.get(idxInternal);
                                admgr.toastShort(adSeat.adPlform.strName + ", Prepare Show , appid = " + adSeat.adPlform.appid + ", adid = " + adSeat.adid);
                                admgr.StatStr(adtype, "exp");
                                admgr.StatStr(adtype, adSeat.adPlform.strName, "exp");
                                // The prefix is "l" plus the index, as "l0_exp" for the first seat
                                // below.
                                admgr.StatStr(adtype, adSeat.adPlform.strName, "l" + idxInternal + "_exp");
                                ((OpenAdSeat)adSeat).showAd(activity, adlayout, idxInternal);
                            } else {
                                // Stop path: logs the failure, its reason and the whole request's
                                // duration, then calls onExit.
                                admgr.StatStr(adtype, "failed");
                                if (timenow >= stoptime) {
                                    admgr.StatStr(adtype, "failed_timeout");
                                } else if (idxInternal >= listInternal.size()) {
                                    admgr.StatStr(adtype, "failed_noad");
                                } else {
                                    admgr.StatStr(adtype, "failed_unknow");
                                }
                                // The try count is logged only when the deadline stopped the chain
                                // early. With a list of 3 where the second seat fails after the
                                // deadline, idxInternal is 2 and "failed_trycnt_3" is logged. A
                                // list that ran out logs no count.
                                if (idxInternal < listInternal.size())
                                    admgr.StatStr(adtype, "failed_trycnt_" + (idxInternal + 1));
                                // 收到消息就退出
                                if (!exited) {
                                    exited = true;
                                    admgr.StatStr(adtype, "", System.currentTimeMillis() - timestart);
                                }
                                listener.onExit();
                            }
                        } catch (Exception e) {
                            // An exception while switching seats ends the request with exception
                            // stats: one tagged with the position and, when the position is in
                            // range, one tagged with the platform name.
                            admgr.StatStr(adtype, "failed_exception");
                            admgr.StatStr(adtype, "l_" + idxInternal + "_failed_exception");
                            if (idxInternal < listInternal.size())
                                admgr.StatStr(adtype, listInternal.get(idxInternal).adPlform.strName, "failed_exception");

                            // 收到消息就退出
                            if (!exited) {
                                exited = true;
                                admgr.StatStr(adtype, "", System.currentTimeMillis() - timestart);
                            }
                            listener.onExit();
                        }
                    }
                };

                // 从第一个广告位开始
                AdSeat adSeat = list.get(0);
                // The first attempt is logged three ways, as a total, a per-platform count and a
                // per-position count, the same scheme onFail uses for later seats.
                admgr.toastShort(adSeat.adPlform.strName + ", Prepare , appid = " + adSeat.adPlform.appid + ", adid = " + adSeat.adid);
                admgr.StatStr(adtype, "exp");
                admgr.StatStr(adtype, adSeat.adPlform.strName, "exp");
                // The first attempt is logged with the suffix "l0_exp". Later attempts use
                // "l<idx>_exp", as in onFail.
                admgr.StatStr(adtype, adSeat.adPlform.strName, "l" + 0 + "_exp");
                ((OpenAdSeat)adSeat).showAd(activity, adlayout, 0);
            } catch (Exception e) {
                // Errors before or during the first seat's showAd end the request with onExit and
                // no failure stats.
                listener.onExit();
            }
        }

        /**
         * Clears the seats only; open ads keep no cache.
         */
        public void reset() {
            listAdSeat.clear();
        }
    }

    /**
     * Wrapper for one loaded stream ad: the seat that loaded it, its position in that request, and
     * the platform's ad object in one of three fields.
     */
    public static class StreamAD {
        public StreamAdSeat adSeat;
        public int nIdx;
        public boolean expressed = false;

        public TTNativeExpressAd pangelad = null;
        public KsFeedAd ksad = null;
        public NativeExpressADView tencentad = null;

        public StreamAD(StreamAdSeat adseat, int idx) {
            adSeat = adseat;
            nIdx = idx;
        }

        /**
         * Returns false whatever the expressed field holds. So StreamAdSeatManager's purge loop
         * stops at the first cached ad, and cached ads are handed out in the order they were
         * cached.
         */
        public boolean isExpressed() {
            return false;
        }

        /**
         * Drops all three references without calling into the platform objects; destory releases
         * them first.
         */
        public void reset() {
            if (pangelad != null) {
                pangelad = null;
            }
            if (ksad != null) {
                ksad = null;
            }
            if (tencentad != null) {
                tencentad = null;
            }
        }

        /**
         * Releases the platform objects that have a destroy method, then clears every reference
         * through reset. The order matters, because reset would leave nothing to destroy.
         */
        public void destory() {
            if (pangelad != null) {
                pangelad.destroy();
            }
            if (ksad != null) {
                ksad = null;
            }
            if (tencentad != null) {
                tencentad.destroy();
            }
            reset();
        }

        /**
         * Renders the first non-null object in the order pangelad, ksad, tencentad, through that
         * seat class's static render helper. With all three null it does nothing.
         */
        public void show(Activity activity, ViewGroup viewGroup) {
            if (pangelad != null) {
                PangelAdSeat.PangelStreamAdSeat.streamAdRender(activity, viewGroup, adSeat, nIdx, pangelad);
            } else {
                if (ksad != null) {
                    KsAdSeat.KsStreamAdSeat.streamAdRender(activity, viewGroup, adSeat, nIdx, ksad);
                } else {
                    if (tencentad != null) {
                        TencentAdSeat.TencentStreamAdSeat.streamAdRender(activity, viewGroup, adSeat, nIdx, tencentad);
                    }
                }
            }
        }
    }

    /**
     * Wrapper for one loaded reward video, holding the platform object in one of three fields
     * along with its seat and position.
     */
    public static class RewardVideoAD {
        public RewardVideoAdSeat adSeat;
        public int nIdx;
        public boolean expressed = false;

        public TTRewardVideoAd pangelad = null;
        public KsRewardVideoAd ksad = null;
        public com.qq.e.ads.rewardvideo.RewardVideoAD tencentad = null;

        public RewardVideoAD(RewardVideoAdSeat adseat, int idx) {
            adSeat = adseat;
            nIdx = idx;
        }

        /**
         * True means the ad can no longer be used and should leave the cache. The first non-null
         * field decides, in the order tencentad, pangelad, ksad; a wrapper with no object counts
         * as used.
         */
        public boolean isExpressed() {
            if (tencentad != null) {
                // Counted as used once it has been shown or once the platform reports it invalid.
                if (tencentad.hasShown() || !tencentad.isValid())
                    return true;

                return false;
            }

            if (pangelad != null) {
                // True when the current time minus getExpirationTimestamp() is under 1000: a
                // difference of 500 gives true, and 2000 gives false.
                if (System.currentTimeMillis() - pangelad.getExpirationTimestamp() < 1000)
                    return true;

                return false;
            }

            if (ksad != null) {
                // Usable for exactly as long as the platform reports the ad enabled.
                if (ksad.isAdEnable())
                    return false;
                else
                    return true;
            }

            return true;
        }

        /**
         * Drops the pangelad and tencentad references; ksad is left as it is.
         */
        public void reset() {
            if (pangelad != null) {
                pangelad = null;
            }
            if (tencentad != null) {
                tencentad = null;
            }
        }

        /**
         * Calls no platform release method; it only drops references through reset.
         */
        public void destory() {
            reset();
        }

        /**
         * The tencentad object shows itself. The other two go through their seat class's render
         * helper, which receives this wrapper along with its seat and position.
         */
        public void show(Activity activity) {
            if (tencentad != null) {
                tencentad.showAD();
            } else {
                if (pangelad != null) {
                    PangelAdSeat.PangelRewardVideoAdSeat.rewardvideoRender(activity, adSeat, nIdx, this);
                } else {
                    if (ksad != null) {
                        KsAdSeat.KsRewardVideoAdSeat.rewardvideoRender(activity, adSeat, nIdx, this);
                    }
                }
            }

        }
    }

    /**
     * Stream waterfall like OpenAdSeatManager, plus a cache: the extra ads from one successful
     * load are kept and handed to later requests before any seat is tried.
     */
    public static class StreamAdSeatManager extends AdSeatManagerBase {

        public StreamAdListenerInternal listenerInternal;
        /**
         * FIFO cache of loaded but unused stream ads, filled by onLoaded and emptied by reset.
         */
        private ArrayList<StreamAD> loadedads = new ArrayList<>();

        public StreamAdSeatManager(AdManager admgr) {
            this.admgr = admgr;
            this.adtype = AD_TYPE.AD_TYPE_STREAM;
        }

        /**
         * Empties the cache as well as the seats, so ads from the old seat set are not handed out
         * after init runs again.
         */
        public void reset() {
            listAdSeat.clear();
            loadedads.clear();
        }

        // 展示广告
        public void showAd(Activity activity, int width, int height, long timeoutMils, StreamAdListener listener) {
            try {
                // Drops used ads from the head of the cache, destroying each one, and stops at the
                // first ad still usable.
                while(loadedads.size() > 0) {
                    if (loadedads.get(0).isExpressed()) {
                        StreamAD stream = loadedads.get(0);
                        loadedads.remove(0);
                        stream.destory();
                    } else {
                        break;
                    }
                }

                // 有缓存的拿来用
                if (loadedads.size() > 0) {
                    // A cached ad is returned without starting a chain, so this path logs no
                    // attempt or failure events.
                    StreamAD ad = loadedads.get(0);
                    loadedads.remove(0);
                    listener.onLoadAD(ad);
                    return;
                }

                // Reached only with an empty cache. From here the flow matches
                // OpenAdSeatManager.showAd, but it ends in onFail instead of onExit.
                ArrayList<AdSeat> list = sortAdSeat();

                if (admgr.isDebug && admgr.allowpalforms.size() > 0) {
                    for (int i=list.size()-1; i>=0; i--) {
                        AdSeat seat = list.get(i);
                        if (!admgr.allowpalforms.contains(seat.adPlform.strName))
                            list.remove(i);
                    }
                }

                if (list.size() == 0) {
                    // 没有可用广告位
                    admgr.StatStr(adtype, "failed");
                    admgr.StatStr(adtype, "failed_noad");
                    admgr.StatStr(adtype, "failed_trycnt_0");
                    listener.onFail();
                    return;
                }

                long stoptime = System.currentTimeMillis() + timeoutMils;
                // 用来统计总时间
                long timestart = System.currentTimeMillis();

                // onLoaded takes a loaded batch and ends the request; onFail steps through
                // listInternal as the open-ad manager does.
                listenerInternal = new StreamAdListenerInternal(list){


                    @Override
                    public void onLoaded(ArrayList<StreamAD> v) {
                        // An empty batch ends the request with onFail at once. It does not move on
                        // to the next seat, and no duration is logged.
                        if (v == null || v.size() == 0) {
                            listener.onFail();
                            return;
                        }

                        // The first ad is taken out of v before the rest of the batch is cached,
                        // so a later showAd never hands the same object out again.
                        StreamAD ad = v.get(0);
                        v.remove(0);
                        loadedads.addAll(v);
                        listener.onLoadAD(ad);
                    }

                    @Override
                    public void onFail() {
                        try {
                            // Same stepping and stop rules as the open-ad manager's onFail, ending
                            // in the caller's onFail.
                            idxInternal++;
                            long timenow = System.currentTimeMillis();
                            if (idxInternal < listInternal.size() && stoptime > timenow) {
                                // 快速进入下一个实例
                                AdSeat adSeat = listInternal.get(idxInternal);
                                admgr.toastShort(adSeat.adPlform.strName + ", Prepare Show , appid = " + adSeat.adPlform.appid + ", adid = " + adSeat.adid);
                                admgr.StatStr(adtype, "exp");
                                admgr.StatStr(adtype, adSeat.adPlform.strName, "exp");
                                admgr.StatStr(adtype, adSeat.adPlform.strName, "l" + idxInternal + "_exp");
                                ((StreamAdSeat) adSeat).showAd(activity, width, height, idxInternal);
                            } else {
                                admgr.StatStr(adtype, "failed");
                                if (timenow >= stoptime) {
                                    admgr.StatStr(adtype, "failed_timeout");
                                } else if (idxInternal >= listInternal.size()) {
                                    admgr.StatStr(adtype, "failed_noad");
                                } else {
                                    admgr.StatStr(adtype, "failed_unknow");
                                }
                                if (idxInternal < listInternal.size())
                                    admgr.StatStr(adtype, "failed_trycnt_" + (idxInternal + 1));
                                // 收到消息就退出
                                if (!exited) {
                                    exited = true;
                                    admgr.StatStr(adtype, "", System.currentTimeMillis() - timestart);
                                }
                                listener.onFail();
                            }
                        } catch (Exception e) {
                            admgr.StatStr(adtype, "failed_exception");
                            admgr.StatStr(adtype, "l_" + idxInternal + "_failed_exception");
                            if (idxInternal < listInternal.size())
                                admgr.StatStr(adtype, listInternal.get(idxInternal).adPlform.strName, "failed_exception");

                            // 收到消息就退出
                            if (!exited) {
                                exited = true;
                                admgr.StatStr(adtype, "", System.currentTimeMillis() - timestart);
                            }
                            listener.onFail();
                        }
                    }
                };

                // 从第一个广告位开始
                AdSeat adSeat = list.get(0);
                // First attempt at position 0, logged the same way as in the open-ad manager.
                admgr.toastShort(adSeat.adPlform.strName + ", Prepare , appid = " + adSeat.adPlform.appid + ", adid = " + adSeat.adid);
                admgr.StatStr(adtype, "exp");
                admgr.StatStr(adtype, adSeat.adPlform.strName, "exp");
                admgr.StatStr(adtype, adSeat.adPlform.strName, "l" + 0 + "_exp");
                ((StreamAdSeat)adSeat).showAd(activity, width, height, 0);
            } catch (Exception e) {
                // Setup errors end the request with onFail and no stats.
                listener.onFail();
            }
        }
    }

    /**
     * Reward-video waterfall with a cache, following the stream manager. It also forwards reward
     * events and maps the internal onSuccess to the caller's onExit.
     */
    public static class RewardVideoAdSeatManager extends AdSeatManagerBase {

        public RewardVideoAdListenerInternal listenerInternal;
        /**
         * FIFO cache of loaded but unused reward videos; each is checked with isExpressed before
         * reuse.
         */
        private ArrayList<RewardVideoAD> loadedads = new ArrayList<>();

        public RewardVideoAdSeatManager(AdManager admgr) {
            this.admgr = admgr;
            this.adtype = AD_TYPE.AD_TYPE_REWARDVIDEO;
        }

        /**
         * Clears the seats only. Cached ads stay in loadedads and remain available to the next
         * showAd.
         */
        public void reset() {
            listAdSeat.clear();
        }

        // 展示广告
        public void showAd(String strUID, String strExt, Activity activity, long timeoutMils, RewardVideoAdListener listener) {
            try {
                // isExpressed here inspects the platform object, so shown, invalid or disabled
                // videos at the head are dropped until a usable one is found. An ad further back
                // is not checked until it reaches the head.
                while(loadedads.size() > 0) {
                    if (loadedads.get(0).isExpressed()) {
                        RewardVideoAD ad = loadedads.get(0);
                        loadedads.remove(0);
                        ad.destory();
                    } else {
                        break;
                    }
                }

                // 有缓存的拿来用
                if (loadedads.size() > 0) {
                    // A cached video is handed over with no new load and no attempt events.
                    RewardVideoAD ad = loadedads.get(0);
                    loadedads.remove(0);
                    listener.onLoadAD(ad);
                    return;
                }

                ArrayList<AdSeat> list = sortAdSeat();

                if (admgr.isDebug && admgr.allowpalforms.size() > 0) {
                    for (int i=list.size()-1; i>=0; i--) {
                        AdSeat seat = list.get(i);
                        if (!admgr.allowpalforms.contains(seat.adPlform.strName))
                            list.remove(i);
                    }
                }

                if (list.size() == 0) {
                    // 没有可用广告位
                    admgr.StatStr(adtype, "failed");
                    admgr.StatStr(adtype, "failed_noad");
                    admgr.StatStr(adtype, "failed_trycnt_0");
                    listener.onFail();
                    return;
                }

                long stoptime = System.currentTimeMillis() + timeoutMils;
                // 用来统计总时间
                long timestart = System.currentTimeMillis();

                listenerInternal = new RewardVideoAdListenerInternal(list){


                    @Override
                    public void onLoaded(ArrayList<RewardVideoAD> v) {
                        // An empty batch ends the request with onFail without trying further
                        // seats.
                        if (v == null || v.size() == 0) {
                            listener.onFail();
                            return;
                        }

                        // As with stream ads, the first ad is removed from v before the rest of
                        // the batch is cached, so that ad is not handed out again.
                        RewardVideoAD ad = v.get(0);
                        v.remove(0);
                        loadedads.addAll(v);
                        listener.onLoadAD(ad);
                    }

                    @Override
                    public void onReward(RewardVideoAD rewardVideoAD) {
                        // Passes the wrapper through unchanged.
                        listener.onReward(rewardVideoAD);
                    }

                    @Override
                    public void onFail() {
                        try {
                            // Same stepping and stop rules as the open-ad manager's onFail; the
                            // next seat also receives strUID and strExt.
                            idxInternal++;
                            long timenow = System.currentTimeMillis();
                            if (idxInternal < listInternal.size() && stoptime > timenow) {
                                // 快速进入下一个实例
                                AdSeat adSeat = listInternal.get(idxInternal);
                                admgr.toastShort(adSeat.adPlform.strName + ", Prepare Show , appid = " + adSeat.adPlform.appid + ", adid = " + adSeat.adid);
                                admgr.StatStr(adtype, "exp");
                                admgr.StatStr(adtype, adSeat.adPlform.strName, "exp");
                                admgr.StatStr(adtype, adSeat.adPlform.strName, "l" + idxInternal + "_exp");
                                ((RewardVideoAdSeat)adSeat).showAd(strUID, strExt, activity, idxInternal);
                            } else {
                                admgr.StatStr(adtype, "failed");
                                if (timenow >= stoptime) {
                                    admgr.StatStr(adtype, "failed_timeout");
                                } else if (idxInternal >= listInternal.size()) {
                                    admgr.StatStr(adtype, "failed_noad");
                                } else {
                                    admgr.StatStr(adtype, "failed_unknow");
                                }
                                if (idxInternal < listInternal.size())
                                    admgr.StatStr(adtype, "failed_trycnt_" + (idxInternal + 1));
                                // 收到消息就退出
                                if (!exited) {
                                    exited = true;
                                    admgr.StatStr(adtype, "", System.currentTimeMillis() - timestart);
                                }
                                listener.onFail();
                            }
                        } catch (Exception e) {
                            admgr.StatStr(adtype, "failed_exception");
                            admgr.StatStr(adtype, "l_" + idxInternal + "_failed_exception");
                            if (idxInternal < listInternal.size())
                                admgr.StatStr(adtype, listInternal.get(idxInternal).adPlform.strName, "failed_exception");

                            // 收到消息就退出
                            if (!exited) {
                                exited = true;
                                admgr.StatStr(adtype, "", System.currentTimeMillis() - timestart);
                            }
                            listener.onFail();
                        }
                    }

                    // 关闭就退出
                    @Override
                    public void onSuccess() {
                        // 收到消息就退出
                        listener.onExit();
                    }
                };

                // 从第一个广告位开始
                AdSeat adSeat = list.get(0);
                // First attempt at position 0; strUID and strExt travel with every attempt in the
                // chain.
                admgr.toastShort(adSeat.adPlform.strName + ", Prepare , appid = " + adSeat.adPlform.appid + ", adid = " + adSeat.adid);
                admgr.StatStr(adtype, "exp");
                admgr.StatStr(adtype, adSeat.adPlform.strName, "exp");
                admgr.StatStr(adtype, adSeat.adPlform.strName, "l" + 0 + "_exp");
                ((RewardVideoAdSeat)adSeat).showAd(strUID, strExt, activity,0);
            } catch (Exception e) {
                // Setup errors end the request with onFail and no stats.
                listener.onFail();
            }
        }
    }

    /**
     * AD_TYPE_INVALID marks unknown type text from the config; init creates no seat for it.
     */
    public enum AD_TYPE {
        AD_TYPE_INVALID,
        AD_TYPE_OPEN,
        AD_TYPE_STREAM,
        AD_TYPE_REWARDVIDEO
    }

    /**
     * Sorts a duration in milliseconds into an event suffix using half-open ranges. For example,
     * 499 gives "tc0_500", 500 gives "tc500_1000", 5000 and above give "tc5000", and negative
     * values give "tc0".
     */
    public String GetTcStr(long tc) {
        if (tc < 0)
            return "tc0";
        else if (tc < 500)
            return "tc0_500";
        else if (tc < 1000)
            return "tc500_1000";
        else if (tc < 1500)
            return "tc1000_1500";
        else if (tc < 2000)
            return "tc1500_2000";
        else if (tc < 3000)
            return "tc2000_3000";
        else if (tc < 5000)
            return "tc3000_5000";
        else
            return "tc5000";
    }

    /**
     * Inverse of GetAdTypeByString for the three real types. AD_TYPE_INVALID gives "invalid", and
     * a null type throws NullPointerException from the switch.
     */
    public static String GetAdTypeString(AD_TYPE type) {
        switch (type) {
            case AD_TYPE_OPEN:
                return "open";
            case AD_TYPE_STREAM:
                return "stream";
            case AD_TYPE_REWARDVIDEO:
                return "rewardvideo";
            default:
                return "invalid";
        }
    }

    /**
     * The last toast shown, kept so the next message can cancel it.
     */
    private Toast toast;
    /**
     * Debug aid that does nothing unless isToast is set. Cancelling the previous toast first makes
     * a fast run of messages, such as a chain of seat attempts, replace one another instead of
     * queuing up.
     */
    public void toastShort(String msg) {
        if (!isToast)
            return;

        if(toast != null) {
            toast.cancel();
            toast = null;
        }
        // Uses the application context, so it works without an Activity, for example during init.
        toast = Toast.makeText(app.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Joins the parts with single spaces before showing them.
     */
    public void toastShort(String str1, String str2) {
        toastShort(str1 + " " + str2);
    }

    public void toastShort(String str1, String str2, String str3) {
        toastShort(str1 + " " + str2 + " " + str3);
    }

    /**
     * Prefix of every analytics event name built by StatStr.
     */
    public static final String UMTITLE = "ad_";
}

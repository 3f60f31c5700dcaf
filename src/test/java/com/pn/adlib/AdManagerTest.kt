/*
 * Robolectric tests of AdManager: config parsing and seat filtering, seat ordering and fallback,
 * the welcome screen's open-ad flow, and analytics event names. Each test builds a JSON config
 * from the seat and platform helpers. The singleton is reset by reflection before and after each
 * test. Results are read from the events logged under the analytics tag. Idling the main looper
 * drives the ads' delayed callbacks, so checks after idle(n) see what happened within n seconds.
 */
package com.pn.adlib

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.lb.lbsdk.ad.LbSplashAd
import com.lb.lbsdk.ad.i.LbSplashAdListener
import io.legado.app.Config
import io.legado.app.ui.main.MainActivity
import io.legado.app.ui.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * One seat entry. The defaults give an enabled seat of weight 1 with a non-empty id and its
     * channel check off.
     */
    private fun seat(type: String, adid: String = "7", weight: Int = 1, enable: Int = 1, channel: String = "", channelEnable: Int = 0) =
        """{"type":"$type","adid":"$adid","weight":$weight,"enable":$enable,"channel":"$channel","channelenable":$channelEnable}"""

    /**
     * One platform entry holding the given seats; enable is a named parameter so it can follow the
     * vararg.
     */
    private fun platform(name: String, vararg seats: String, enable: Int = 1) =
        """{"name":"$name","appid":"1","appkey":"k","enable":$enable,"adids":[${seats.joinToString(",")}]}"""

    private fun manager(): AdManager {
        // Clearing the private static instance makes getInstance build a new manager, so no seats
        // or flags carry over between tests.
        AdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return AdManager.getInstance(app)
    }

    /**
     * Events are read from log output under the analytics tag, which ShadowLog records.
     */
    private fun events() = ShadowLog.getLogsForTag("MobclickAgent").map { it.msg }

    /**
     * idleFor runs the main-looper tasks due within the given time; 0 runs only those due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Writes the build's APK_AD_TYPE metadata, which the channel-bound seats are matched against.
     */
    private fun setAdType(type: String) =
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("APK_AD_TYPE", type)

    @Before
    fun clear() {
        manager()
    }

    @After
    fun reset() {
        // Clearing the welcome config keeps later tests from starting with ads.
        Config.adConfig = null
        manager()
    }

    @Test
    fun initTakesEnabledPlatformsAndSeatsOfTheBuildsAdType() {
        // Of the five seats in the enabled platform, only the first open, stream and reward seats
        // are kept. The disabled open seat and the channel-bound open seat are left out. The
        // second platform is disabled, so it adds nothing.
        val config = "[" + platform("pangel", seat("open"), seat("stream"), seat("rewardvideo"), seat("open", enable = 0),
            seat("open", channel = "huawei", channelEnable = 1)) + "," + platform("ks", seat("open"), enable = 0) + "]"
        val m = manager().init(config)
        assertTrue(m.openManager.listAdSeat.single() is PangelAdSeat.PangelOpenAdSeat)
        assertTrue(m.streamManager.listAdSeat.single() is PangelAdSeat.PangelStreamAdSeat)
        assertTrue(m.rewardvideoManager.listAdSeat.single() is PangelAdSeat.PangelRewardVideoAdSeat)
        // A second init on the same instance leaves the open seat from the first init in place.
        m.init("[" + platform("tencent", seat("open")) + "]")
        assertTrue(m.openManager.listAdSeat.single() is PangelAdSeat.PangelOpenAdSeat)

        // Here the config is an object with the platforms under palforms. A full wildcard, a
        // prefix pattern and an upper-case name each exclude this build, so init reports done but
        // keeps no seats.
        for (exclude in listOf("*", "offi*", "OFFICIAL")) {
            val excluded = manager().init("""{"excludeChannel":["$exclude"],"palforms":[${platform("pangel", seat("open"))}]}""")
            assertTrue(excluded.isinit && excluded.openManager.listAdSeat.isEmpty())
        }

        // A disabled seat whose channel is all, a seat with its channel check off, and an enabled
        // seat bound to one channel.
        val seats = "[" + platform("adscope", seat("open", enable = 0, channel = "all"), seat("open", channel = "huawei"),
            seat("open", channel = "huawei", channelEnable = 1)) + "]"
        setAdType("all")
        // With ad type all, the one seat kept is the one whose channel is all, even though its
        // enable is 0.
        assertEquals("all", manager().init(seats).openManager.listAdSeat.single().channel)
        setAdType("huawei")
        // With the ad type set to the bound seat's channel, only that enabled bound seat is kept.
        val huawei = manager().init(seats).openManager.listAdSeat.single()
        assertTrue(huawei is AdScopeAdSeat.AdScopeOpenAdSeat && huawei.channel == "huawei")
    }

    @Test
    fun welcomeShowsTheOpenAdOfTheNextSeatWhenOneFailsThenGoesOn() {
        // Stored consent makes the welcome screen skip the dialog and show the ad at once; commit
        // writes before the activity reads it.
        app.getSharedPreferences(WelcomeActivity.PREFS, Context.MODE_PRIVATE).edit().putBoolean(WelcomeActivity.KEY_PRIVACY_AGREED, true).commit()
        // The first seat weighs more but has an empty id and fails, so the zero-weight seat of the
        // second platform is tried next and shown.
        Config.adConfig = "[" + platform("zxad", seat("open", adid = "", weight = 5)) + "," +
            platform("adscope", seat("open", weight = 0)) + "]"
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idle()
        // The shown ad puts exactly one view into fl_ad.
        assertEquals(1, welcome.findViewById<FrameLayout>(io.legado.app.R.id.fl_ad).childCount)
        // The level in each event name, l0 then l1, follows the order in which the seats were
        // tried.
        assertTrue(events().containsAll(listOf("ad_open_zxad_l0_exp", "ad_open_adscope_l1_exp", "ad_open_adscope_show")))
        // While the ad is up, the main screen has not started; after five more seconds the ad
        // exits and it has.
        assertNull(shadowOf(welcome).nextStartedActivity)
        idle(5)
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun splashAdReportsEachLoadOfTheSameInstance() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val heard = mutableListOf<String>()
        val listener = object : LbSplashAdListener {
            override fun onAdClick() {}
            override fun onAdShow() {}
            override fun onAdSkip() {}
            override fun onNext() { heard.add("next") }
            override fun onNoAd(code: Int) { heard.add("noad$code") }
            override fun onNoNetwork() {}
        }
        // One instance with an id, loaded twice: each load reports next. idle(5) lets one load
        // finish before the next begins.
        val shown = LbSplashAd(activity, FrameLayout(activity), "zx", listener)
        repeat(2) { shown.load(); idle(5) }
        val empty = LbSplashAd(activity, FrameLayout(activity), "", listener)
        // With an empty id, each load reports no-ad again, so the outcome of one load is not kept
        // for the next on the same instance.
        repeat(2) { empty.load() }
        assertEquals(listOf("next", "next", "noad1000009", "noad1000009"), heard)
    }

    @Test
    fun streamAdIsLoadedAndRenderedInAViewGroupAtScreenWidth() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loaded = mutableListOf<AdManager.StreamAD>()
        val m = manager().init("[" + platform("pangel", seat("stream")) + "]")
        // Two requests on one manager must give two distinct ad objects.
        repeat(2) {
            m.showStreamAD(activity, -1, -1, 3000, object : AdManager.StreamAdListener {
                override fun onFail() {}
                override fun onLoadAD(ad: AdManager.StreamAD) { loaded.add(ad) }
                override fun onShow() {}
            })
            idle()
        }
        val container = FrameLayout(activity)
        loaded.first().show(activity, container)
        // Showing a loaded ad adds a child whose layout width equals the screen width in pixels.
        assertEquals(activity.resources.displayMetrics.widthPixels, container.getChildAt(0).layoutParams.width)
        assertTrue(loaded.size == 2 && loaded[0] !== loaded[1])
    }

    @Test
    fun rewardVideoFallsThroughAFailingSeatThenShowsAndRewards() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rewarded = mutableListOf<AdManager.RewardVideoAD>()
        var exited = 0
        // The seat with id 0 weighs more, so it is tried first and fails. The zero-weight seat of
        // the second platform then loads, is shown from onLoadAD, rewards and exits.
        val m = manager().init("[" + platform("ks", seat("rewardvideo", adid = "0", weight = 5)) + "," +
            platform("tencent", seat("rewardvideo", weight = 0)) + "]")
        repeat(2) {
            m.showRewardVideoAD("u", "e", activity, 3000, object : AdManager.RewardVideoAdListener {
                override fun onExit() { exited++ }
                override fun onFail() {}
                override fun onLoadAD(ad: AdManager.RewardVideoAD) = ad.show(activity)
                override fun onReward(ad: AdManager.RewardVideoAD) { rewarded.add(ad) }
                override fun onShow() {}
            })
            idle(5)
        }
        // Each of the two runs rewards a new ad object and exits once, and the second run's inner
        // ad reports that it was shown.
        assertTrue(rewarded.size == 2 && rewarded[0] !== rewarded[1] && rewarded[1].tencentad.hasShown() && exited == 2)
    }

    @Test
    fun sortAdSeatDrawsByWeightAndPutsWeightZeroLast() {
        val m = manager().openManager
        // With weights 0, 1000000 and 1, the weighted draw puts heavy before light in nearly every
        // draw, while the weight-0 seat is expected last every time.
        val (zero, heavy, light) = listOf(0, 1_000_000, 1).map { w -> PangelAdSeat.PangelOpenAdSeat().apply { weight = w } }
        // The seats are added out of order, so a passing result cannot just repeat the insertion
        // order.
        m.listAdSeat.addAll(listOf(zero, light, heavy))
        repeat(10) { assertEquals(listOf(heavy, light, zero), m.sortAdSeat()) }
    }

    @Test
    fun debugAllowListKeepsOnlyTheAllowedPlatforms() {
        val config = "[" + platform("zxad", seat("open", adid = "")) + "," + platform("sigmob", seat("open", adid = "")) + "]"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = object : AdManager.OpenAdListener {
            override fun onExit() {}
            override fun onShow() {}
        }
        // Debug mode shows only the platforms on the allow list. Turning it off on the same
        // manager brings the other platform back without a new init.
        val m = manager().setDebug(true)
        m.setAdPalforms(hashSetOf("sigmob"))
        m.init(config).showOpenAD(activity, FrameLayout(activity), 3000, listener)
        idle()
        assertTrue("ad_open_sigmob_exp" in events() && "ad_open_zxad_exp" !in events())
        // Clearing the log means the second check sees only the events from the second show.
        ShadowLog.clear()
        m.setDebug(false).showOpenAD(activity, FrameLayout(activity), 3000, listener)
        idle()
        assertTrue("ad_open_sigmob_exp" in events() && "ad_open_zxad_exp" in events())
    }

    @Test
    fun timeBucketsAndEventNames() {
        val m = manager()
        // Each bucket includes its lower bound: 499 falls in tc0_500, 500 starts tc500_1000, 4999
        // is still tc3000_5000, and 5000 or more is tc5000. A negative time gives tc0.
        assertEquals(listOf("tc0", "tc0_500", "tc500_1000", "tc1000_1500", "tc1500_2000", "tc2000_3000", "tc3000_5000", "tc5000"),
            listOf(-1L, 499, 500, 1000, 1999, 2000, 4999, 5000).map { m.GetTcStr(it) })
        ShadowLog.clear()
        // The expected names join the ad type, a platform and a detail with underscores. An empty
        // platform is left out, and a time becomes its bucket name. A detail followed by a time is
        // joined to the bucket without an underscore, as in failtc3000_5000.
        m.StatStr(AdManager.AD_TYPE.AD_TYPE_OPEN, "pv")
        m.StatStr(AdManager.AD_TYPE.AD_TYPE_STREAM, "ks", "req")
        m.StatStr(AdManager.AD_TYPE.AD_TYPE_REWARDVIDEO, "", 700)
        m.StatStr(AdManager.AD_TYPE.AD_TYPE_OPEN, "x", "fail", 3500)
        assertEquals(listOf("ad_open_pv", "ad_stream_ks_req", "ad_rewardvideo_tc500_1000", "ad_open_failtc3000_5000"), events())
    }
}

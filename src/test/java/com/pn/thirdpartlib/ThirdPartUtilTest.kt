/*
 * Tests ThirdPartUtil's setup and update check. The builder keys decide which parts start: an
 * empty Umeng key skips UMConfigure, and an empty update URL sends checkUpdate to Bugly instead of
 * XUpdate. Outcomes are read from the messages that ShadowLog captures by tag, and from a
 * MockWebServer that answers update requests in queue order. Each test starts from a new
 * singleton, because a static field is cleared before it runs.
 */
package com.pn.thirdpartlib

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ThirdPartUtilTest {
    private val server = MockWebServer()
    /**
     * The activity is lazy, so only tests that call checkUpdate build it.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun newInstance() { // the singleton's flags never reset
        // The static field is cleared by reflection, so the next getInstance builds a fresh
        // object.
        ThirdPartUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Debug and the Bugly key are fixed, so tests change only the Umeng key and the update URL,
     * and init runs last, after every setter.
     */
    private fun init(umengKey: String, updateUrl: String) = ThirdPartUtil.getInstance().setDebug(true)
        .setUmengKey(umengKey).setBuglyKey("bugly-key").setUpdateUrl(updateUrl)
        .apply { init(ApplicationProvider.getApplicationContext<Application>()) }

    /**
     * ShadowLog keeps messages for the whole test, so a second init adds to the lists rather than
     * replacing them.
     */
    private fun log(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun await(done: () -> Boolean) {
        // The main looper is idled before each check so that callbacks posted from network threads
        // run. The 100 tries of 50 ms allow about five seconds before the test fails.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(50) }
        fail("no answer")
    }

    @Test
    fun initSetsUpUmengAndXUpdateAndAnEmptyKeyOrUrlSkipsThatSdk() {
        init("", "http://127.0.0.1/update")
        assertEquals(listOf<String>(), log("UMConfigure"))
        // XUpdate is set up with the app's version code and package name as parameters.
        assertEquals(listOf("init {versionCode=1, appKey=io.legado.app}"), log("XUpdate"))
        newInstance()
        // newInstance is called by hand to start a second singleton within the same test.
        init("umeng-key", "")
        assertEquals(listOf("init umeng-key", "log true"), log("UMConfigure"))
        // The size is still 1, because the earlier entry remains and an empty URL adds no second
        // XUpdate init.
        assertEquals(1, log("XUpdate").size)
    }

    @Test
    fun firstCheckStartsBuglyWithTheDialogLayoutLaterOnesCheck() {
        val util = init("", "")
        // With both keys empty, checkUpdate goes to Bugly. The first call only starts Bugly, and
        // each later call checks with its own manual flag.
        for (manual in listOf(true, true, false)) util.checkUpdate(activity, manual)
        // The first call logs only init, so just the second and third calls produce checkUpgrade
        // lines.
        assertEquals(listOf("init bugly-key debug=true upgradeDialogLayoutId=${R.layout.bugly_dialog_update} initDelay=5000",
            "checkUpgrade manual=true silence=false", "checkUpgrade manual=false silence=false"), log("Bugly"))
    }

    @Test
    fun checkUpdateAsksTheUrlAndEndsInNoNewVersionTheDialogOrAFailure() {
        // The three queued responses are used by the three checks in order: same version, newer
        // version, then a server error.
        val util = init("", server.url("/update").toString())
        server.enqueue(MockResponse().setBody("""{"versionCode":1,"versionName":"1.0"}"""))
        server.enqueue(MockResponse().setBody("""{"versionCode":2,"versionName":"1.1"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        util.checkUpdate(activity, false)
        // The request sends the same versionCode and appKey that init passed to XUpdate.
        assertEquals("/update?versionCode=1&appKey=io.legado.app", server.takeRequest().path)
        // versionCode 1 equals the app's own, so the check ends with code=2004 and shows no
        // dialog.
        await { log("XUpdate").any { "code=2004" in it } }
        util.checkUpdate(activity, false)
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The dialog text is built from versionName of the second response.
        assertEquals("新版本 1.1 可以更新了",
            ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(android.R.id.message).text.toString())
        util.checkUpdate(activity, false)
        // The 500 reply is reported under the MApplication tag with code=2000, not under XUpdate.
        await { log("MApplication").any { "code=2000" in it } }
    }
}

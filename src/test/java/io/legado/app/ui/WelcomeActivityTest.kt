/*
 * Tests the consent flow of WelcomeActivity. On the first launch, a dialog offers two linked
 * papers, confirm and cancel. Confirming stores consent, so later launches go straight to
 * MainActivity. Cancelling closes the app without storing anything. Started activities are read
 * from the shadow's queue, and each read removes one intent.
 */
package io.legado.app.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import io.legado.app.R
import io.legado.app.ui.about.PaperActivity
import io.legado.app.ui.main.MainActivity
import io.legado.app.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    /**
     * setup runs the activity to resumed, which shows the dialog when no consent is stored.
     */
    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    @Test
    fun firstLaunchAsksConsentAndLaterLaunchesGoStraightToMain() {
        val welcome = launch()
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        // The links are the ClickableSpans in the dialog text, read in order of position.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("《免责协议》", "《隐私政策声明》"),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Each link starts PaperActivity with kind 1 for the first and kind 2 for the second.
        for ((i, link) in links.withIndex()) {
            link.onClick(content)
            val intent = shadowOf(welcome).nextStartedActivity
            assertEquals(PaperActivity::class.java.name, intent.component!!.className)
            assertEquals(i + 1, intent.getIntExtra("kind", 0))
            // The intent is replayed into a real PaperActivity to check that kind chooses the
            // asset page and the title.
            val paper = Robolectric.buildActivity(PaperActivity::class.java, intent).setup().get()
            val web = paper.findViewById<android.webkit.WebView>(R.id.web)
            assertEquals(if (i == 0) "file:///android_asset/disclaimer.html" else "file:///android_asset/privacy.html",
                shadowOf(web).lastLoadedUrl)
            assertEquals(if (i == 0) "免责协议" else "隐私政策声明",
                paper.findViewById<TextView>(R.id.tv_title).text.toString())
        }

        // Confirm both starts MainActivity and finishes the welcome screen.
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)

        // A second launch in the same test sees the stored consent, so it starts MainActivity and
        // finishes without asking again.
        val again = launch()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun refusingConsentClosesTheApp() {
        val welcome = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_cancel).performClick()
        assertTrue(welcome.isFinishing)
        // Cancel starts nothing, so the queue is empty.
        assertNull(shadowOf(welcome).nextStartedActivity)
        assertTrue(!launch().isFinishing) // no consent stored: the next launch asks again
    }
}

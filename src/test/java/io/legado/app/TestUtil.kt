package io.legado.app

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until cond holds; view models answer from a background thread.
 */
fun waitUntil(cond: () -> Boolean) {
    // Gives up after 10 s, failing with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        // Lets background threads post their results before the next idle.
        Thread.sleep(10)
    }
}

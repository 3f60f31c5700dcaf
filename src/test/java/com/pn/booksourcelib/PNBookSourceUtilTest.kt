/*
 * Checks that loadBookSource imports the bundled bookSources.json through the check, clear and
 * import callbacks, in that order. It also checks that the file's MD5 is stored only when every
 * step succeeds. The callback records each step it is given, and each load prepends its boolean
 * result, so one list holds the result and the call sequence. Once the hash is stored, a later
 * load calls no step at all.
 */
package com.pn.booksourcelib

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class PNBookSourceUtilTest {

    @Test
    fun importsTheBundledSourcesOnceAndAFailingStepStoresNothing() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val json = ctx.assets.open("bookSources.json").reader().readText()
        // The MD5 is written as lowercase hex with two digits per byte, the same form as the
        // stored value it is compared with.
        val md5 = MessageDigest.getInstance("MD5").digest(json.toByteArray()).joinToString("") { "%02x".format(it) }
        // The stored hash is read fresh on each call. It defaults to "" when the "bsmd5" key is
        // absent.
        val stored = { ctx.getSharedPreferences("cfg", Context.MODE_PRIVATE).getString("bsmd5", "") }
        val calls = mutableListOf<String>()
        fun load(failing: String?) = PNBookSourceUtil.getInstance(ctx).loadBookSource(object : PNBookSourceUtil.BookSourceCallBack {
            // A step fails when its recorded text starts with the failing prefix. With null the
            // prefix is "-", which starts none of "check", "clear" or "import", so every step
            // succeeds.
            fun step(name: String) = name.also { calls += it }.startsWith(failing ?: "-").not()
            override fun checkBookSource(json: String) = step("check $json")
            override fun clearBookSource() = step("clear")
            override fun importBookSource(json: String) = step("import $json")
        }).also { calls.add(0, "$it") }

        // Check and import both receive the full asset text, and clear runs between them.
        val steps = listOf("check $json", "clear", "import $json")
        for ((i, failing) in listOf("check", "clear", "import").withIndex()) {
            calls.clear()
            load(failing)
            // A failing step ends the chain: for i = 1 ("clear"), the calls are "false", the check
            // step and the clear step, and import never runs.
            assertEquals(listOf("false") + steps.take(i + 1), calls)
            // No partial run stores a hash, so the next load tries the whole import again.
            assertEquals("", stored())
        }
        calls.clear()
        load(null)
        assertEquals(listOf("true") + steps, calls)
        assertEquals(md5, stored())
        calls.clear()
        // With the hash already stored, load returns true before it calls check, so a check that
        // would fail is never reached.
        load("check")
        assertEquals(listOf("true"), calls)
    }
}

/*
 * Tests PNUtils' file helpers: copying an asset into a file without overwriting, hashing assets
 * and files as MD5 hex, reading manifest meta-data and reading text assets. Missing inputs give
 * "", false or null depending on the helper, and the tests pin each one. Meta-data is read through
 * Robolectric's package manager, which one test changes in place.
 */
package com.pn.pncommonlib

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class PNUtilsTest {
    private val ctx get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The hex is lowercase with two digits per byte, so it compares directly with PNUtils' own
     * strings.
     */
    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun copiesAnAssetWithoutOverwritingAndHashesAssetsAndFiles() {
        val file = File(ctx.filesDir, "copy.db")
        // Hashing a file that does not exist yet returns "" rather than throwing.
        assertEquals("", PNUtils.getFileHexMD5(file.path))
        assertTrue(PNUtils.copyFileFromAsset(ctx, "bookroom.db", file.path))
        val asset = ctx.assets.open("bookroom.db").readBytes()
        assertEquals(asset.toList(), file.readBytes().toList())
        assertEquals(md5(asset), PNUtils.getAssetFileHexMD5(ctx, "bookroom.db"))
        assertEquals(md5(asset), PNUtils.getFileHexMD5(file.path))
        file.writeText("mine")
        // An existing file is left as it is, even when its content differs from the asset. The
        // call returns false and the next line shows "mine" is still there.
        assertFalse(PNUtils.copyFileFromAsset(ctx, "bookroom.db", file.path))
        assertEquals(md5("mine".toByteArray()), PNUtils.getFileHexMD5(file.path))
        // A missing asset returns false and leaves no empty file behind.
        assertFalse(PNUtils.copyFileFromAsset(ctx, "missing.db", File(ctx.filesDir, "missing.db").path))
        assertFalse(File(ctx.filesDir, "missing.db").exists())
        assertEquals("", PNUtils.getAssetFileHexMD5(ctx, "missing.db"))
    }

    @Test
    fun readsMetaDataAndTextAssets() {
        assertEquals("official", PNUtils.getMetaData(ctx, "APK_CHANNEL"))
        // An absent key comes back as the four-letter text "null", not as a null reference.
        assertEquals("null", PNUtils.getMetaData(ctx, "CHANNEL"))
        // Clearing the application's meta-data bundle in Robolectric's package info makes the next
        // lookup take the branch that returns "Unknown".
        shadowOf(ctx.packageManager).getInternalMutablePackageInfo(ctx.packageName).applicationInfo!!.metaData = null
        assertEquals("Unknown", PNUtils.getMetaData(ctx, "CHANNEL"))
        // A null context returns null without touching the package manager.
        assertNull(PNUtils.getMetaData(null, "CHANNEL"))
        val text = ctx.assets.open("disclaimer.html").reader().readText()
        assertEquals(text, PNUtils.readTxtFileFromAsset(ctx, "disclaimer.html"))
        assertNull(PNUtils.readTxtFileFromAsset(ctx, "missing.html"))
        // Both an unknown asset and an empty name return null.
        assertNull(PNUtils.readTxtFileFromAsset(ctx, ""))
    }
}

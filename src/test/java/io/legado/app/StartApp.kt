/*
 * Starts the launcher activity under native graphics and writes a PNG of the screen. A dialog, if
 * one is showing, is drawn centred over the activity.
 */
package io.legado.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start: launches the manifest's launcher activity as Android does and saves the screen,
 * with any dialog on it, to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<App>()
        // The launcher is found from the manifest through the package manager, and the class named
        // in its component is built with a copy of that intent, so no activity is named in the
        // test.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className)
            .asSubclass(android.app.Activity::class.java), Intent(launch)).setup().get()
        // setup runs the activity to resumed, and idling the looper runs work it posted, such as a
        // dialog shown after layout.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        // The bitmap takes the laid-out decor size. createBitmap throws if either side is zero.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        ShadowDialog.getLatestDialog()?.window?.decorView?.let {
            // The dialog is centred by shifting half the size difference: a 1080-wide screen and a
            // 900-wide dialog give 90 px on the left.
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
        }
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open. PNG ignores the quality 100.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

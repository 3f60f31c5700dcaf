package io.legado.app.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Colours the status bar and picks dark or light icons so they stay readable on it.
 */
@Suppress("DEPRECATION")
fun Activity.setStatusBarColorAuto(color: Int, isTransparent: Boolean, fullScreen: Boolean) {
    // Icon lightness follows color even when the bar itself is made transparent.
    window.statusBarColor = if (isTransparent) Color.TRANSPARENT else color
    // The flags are read, changed and written back, so unrelated flag bits are kept.
    var flags = window.decorView.systemUiVisibility
    flags = if (ColorUtils.isColorLight(color)) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    if (fullScreen) {
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    window.decorView.systemUiVisibility = flags
}

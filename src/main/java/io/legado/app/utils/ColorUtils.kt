package io.legado.app.utils

import android.graphics.Color

object ColorUtils {

    fun isColorLight(color: Int): Boolean {
        // For example white gives darkness 0 and counts as light, while grey 128 gives 1 - 128/255
        // ≈ 0.50 and counts as dark; a colour counts as light above about 153 of 255.
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness < 0.4
    }

    /**
     * The same hue with its brightness lowered by a tenth, for a pressed state.
     */
    fun darkenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Alpha is carried over unchanged.
        hsv[2] *= 0.9f
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}

/*
 * Builds rounded state-list backgrounds. shapeBuild returns a fresh builder whose setters each
 * return the builder for chaining. create makes a new StateListDrawable from the values set so
 * far.
 */
package io.legado.app.lib.theme

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

object Selector {

    fun shapeBuild() = ShapeSelector()

    /**
     * Rounded shapes of one colour at rest and another while pressed.
     */
    class ShapeSelector {
        private var cornerRadius = 0
        // Colours start at 0, which is fully transparent, so a state whose colour was never set
        // draws nothing.
        private var defaultBgColor = 0
        private var pressedBgColor = 0

        fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }

        fun setDefaultBgColor(color: Int) = apply { defaultBgColor = color }

        fun setPressedBgColor(color: Int) = apply { pressedBgColor = color }

        fun create(): StateListDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), shape(pressedBgColor))
            // A state list uses the first entry that matches. The pressed entry must come before
            // the empty catch-all set, or the default would always win.
            addState(intArrayOf(), shape(defaultBgColor))
        }

        private fun shape(color: Int): Drawable = GradientDrawable().apply {
            setColor(color)
            // This is qualified to read the builder's radius, because the bare name here is the
            // GradientDrawable's own cornerRadius being assigned.
            cornerRadius = this@ShapeSelector.cornerRadius.toFloat()
        }
    }
}

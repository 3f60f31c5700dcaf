package io.legado.app.model

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * One drawable instance is shared by every cover that has no image.
 */
object BookCover {

    /**
     * Shown while a cover loads and where none can be had: a plain grey-blue card.
     */
    val defaultDrawable: Drawable = ColorDrawable(Color.parseColor("#FF90A4AE"))
}

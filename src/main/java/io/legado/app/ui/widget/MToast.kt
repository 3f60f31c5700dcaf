/*
 * Wraps a platform Toast whose view is replaced by a custom layout on a rounded black background,
 * with the message set in its TextView. The duration property is read on each plain show, while
 * show(duration) and setText change the toast and show it at once.
 */
package io.legado.app.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import io.legado.app.R
import io.legado.app.lib.theme.Selector

class MToast(context: Context, msg: CharSequence, @SuppressLint("WrongConstant") duration: Int) {
    private val toast: Toast
    private val tv: TextView
    var duration: Int
    init {
        toast = Toast.makeText(context, msg, duration)
        this.duration=duration
        val view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null)
        view.background = Selector.shapeBuild()
                .setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dp_12))
                .setDefaultBgColor(context.resources.getColor(R.color.black))
                .setPressedBgColor(context.resources.getColor(R.color.black))
                .create()
        tv=view.findViewById(R.id.tv)
        tv.text=msg
        toast.view = view
    }
    fun show() {
        // The duration property is reapplied each time, undoing any value set by show(duration).
        toast.duration = duration
        toast.show()
    }
    fun show(duration: Int) {
        toast.duration=duration
        toast.show()
    }
    fun setText(msg: CharSequence) {
        tv.text=msg
        toast.show()
    }
}

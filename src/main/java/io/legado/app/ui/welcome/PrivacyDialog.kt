/*
 * Shows a modal consent dialog whose body text holds two clickable titles, each opening
 * PaperActivity with its own "kind" extra, 1 for the first and 2 for the second. The text is built
 * by appending pieces to one SpannableStringBuilder and marking each title's range with a
 * ClickableSpan right after it is appended. The cancel and confirm buttons are the user's only way
 * out, and each reports the choice through CallBack.
 */
package io.legado.app.ui.welcome

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import io.legado.app.R
import io.legado.app.databinding.DialogPrivacyBinding
import io.legado.app.lib.theme.Selector
import io.legado.app.ui.about.PaperActivity

class PrivacyDialog(context: Context, callBack: CallBack) : Dialog(context) {

    init {
        // Together these stop back presses and outside touches from closing the dialog, so the
        // user leaves only through cancel or confirm.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val binding= DialogPrivacyBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val str = SpannableStringBuilder()
        str.append("在您使用我们的服务前，请务必阅读并充分理解")
        // start and end are read just before and after each title is appended, so the span covers
        // exactly that title and none of the surrounding text.
        var start = str.length
        str.append("《免责协议》")
        var end = str.length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from stretching over text appended right after
        // it, so the following connector is not clickable.
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, PaperActivity::class.java)
                intent.putExtra("kind", 1)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Replaces the default link look with the accent color and no underline.
                ds.color = context.resources.getColor(R.color.accent_text_new)
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.append("及")
        start = str.length
        str.append("《隐私政策声明》")
        end = str.length
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, PaperActivity::class.java)
                intent.putExtra("kind", 2)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color.accent_text_new)
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.append("的各条款。同时您应特别注意协议中免除或限制我们职责的条款，对您权利进行限制的条款，约定争议解决方式等条款。如您已详细阅读并同意以上条款，请点击“同意”开始我们的服务。")
        // A transparent highlight hides the background that LinkMovementMethod paints on a tapped
        // span.
        binding.tvContent.highlightColor = context.resources.getColor(R.color.transparent)
        // Without this movement method the TextView does not pass taps to the ClickableSpans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.text = str
        binding.tvCancel.setOnClickListener {
            // Cancel dismisses before notifying callBack, whereas confirm notifies first and then
            // dismisses.
            dismiss()
            callBack.onCancelClick()
        }
        binding.tvConfirm.setOnClickListener {
            callBack.onConfirmClick()
            dismiss()
        }
        val dm =context.resources.displayMetrics
        // Width is 80 percent of the screen, for example 864 px on a 1080 px wide display, and the
        // height wraps the content.
        window?.setLayout((dm.widthPixels * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(Selector.shapeBuild()
            .setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dp_12))
            .setDefaultBgColor(context.resources.getColor(R.color.privacy_dialog_bg))
            .setPressedBgColor(context.resources.getColor(R.color.privacy_dialog_bg))
            .create())
    }

    interface CallBack {
        fun onCancelClick()
        fun onConfirmClick()
    }
}

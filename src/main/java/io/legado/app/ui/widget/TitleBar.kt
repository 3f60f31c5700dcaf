/*
 * Builds its centred-title toolbar into itself at construction, reads two XML attributes, and
 * exposes the toolbar, a title setter and a transparent mode.
 */
package io.legado.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import io.legado.app.R
import io.legado.app.databinding.ViewTitleBarCenterBinding
import io.legado.app.utils.getActivity

/**
 * A toolbar with a centred title; the layout named by titleContent is put inside it, and with
 * displayHomeAsUp (on unless set false) its back arrow closes the activity.
 */
class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Property initializers and init run in declaration order, so the binding and toolbar exist
     * before init reads them.
     */
    private val binding = ViewTitleBarCenterBinding.inflate(LayoutInflater.from(context), this, true)

    val toolbar: Toolbar = binding.toolbar

    init {
        setBackgroundColor(context.getColor(R.color.page_bg))
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        // 0 means no titleContent was given, and nothing extra is inflated.
        val contentLayout = typedArray.getResourceId(R.styleable.TitleBar_titleContent, 0)
        val displayHomeAsUp = typedArray.getBoolean(R.styleable.TitleBar_displayHomeAsUp, true)
        // The attributes are recycled before inflation, since both values have already been copied
        // out.
        typedArray.recycle()
        if (contentLayout != 0) {
            // The content is attached to the toolbar, so views such as a search view become
            // children of the toolbar.
            LayoutInflater.from(context).inflate(contentLayout, toolbar, true)
        }
        if (displayHomeAsUp) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            // The context may be a wrapper, so getActivity unwraps it; with no activity behind it,
            // the arrow does nothing.
            toolbar.setNavigationOnClickListener { context.getActivity()?.finish() }
        }
    }

    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    fun transparent() {
        setBackgroundColor(Color.TRANSPARENT)
    }
}

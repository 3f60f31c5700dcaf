/*
 * Inflates the footer layout into itself, so the view is its own binding root, and switches
 * between showing the spinner and showing the text.
 */
package io.legado.app.ui.widget.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.legado.app.R
import io.legado.app.databinding.ViewLoadMoreBinding

/**
 * List footer: a spinner while a page loads, a line of text once there is no more.
 */
class LoadMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewLoadMoreBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only hasMore() and noMore change this; startLoad alone leaves it as it was.
     */
    var hasMore = true
        private set

    fun startLoad() {
        binding.tvText.visibility = View.GONE
        binding.rotateLoading.visibility = View.VISIBLE
    }

    fun hasMore() {
        hasMore = true
        startLoad()
    }

    fun noMore(msg: String? = null) {
        hasMore = false
        binding.rotateLoading.visibility = View.GONE
        // A null msg falls back to the standard no-more string.
        binding.tvText.text = msg ?: context.getString(R.string.no_more)
        binding.tvText.visibility = View.VISIBLE
    }
}

/*
 * Image view for book covers. It loads through Glide and uses the shared default cover as both the
 * placeholder and the error image.
 */
package io.legado.app.ui.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.legado.app.help.glide.OkHttpModelLoader
import io.legado.app.model.BookCover

class CoverImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Loads the cover at path; an empty path or a failed load shows the default cover.
     */
    fun load(
        path: String? = null,
        name: String? = null,
        author: String? = null,
        loadOnlyWifi: Boolean = false,
        origin: String? = null
    ) {
        // The name is set before the path check, so a view showing the default cover still carries
        // the book's name as its description.
        contentDescription = name
        if (path.isNullOrEmpty()) {
            setImageDrawable(BookCover.defaultDrawable)
            return
        }
        // Glide.with(this) ties the request to the view's lifecycle. The Wi-Fi flag travels as a
        // request option, and centerCrop fills the bounds, trimming any overflow.
        Glide.with(this).load(path)
            .apply(RequestOptions().set(OkHttpModelLoader.loadOnlyWifiOption, loadOnlyWifi))
            .placeholder(BookCover.defaultDrawable)
            .error(BookCover.defaultDrawable)
            .centerCrop()
            .into(this)
    }
}

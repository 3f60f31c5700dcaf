/*
 * Binds Book rows for the category list and passes row taps to a CallBack, which the activity
 * implements to start a search by book name.
 */
package io.legado.app.ui.classify

import android.content.Context
import android.view.ViewGroup
import io.legado.app.R
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.data.entities.Book
import io.legado.app.databinding.ItemClassifyBookBinding

class ClassifyListAdapter(
    context: Context,
    val callBack: CallBack
) : RecyclerAdapter<Book, ItemClassifyBookBinding>(context) {

    override fun getViewBinding(parent: ViewGroup): ItemClassifyBookBinding {
        return ItemClassifyBookBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: ItemClassifyBookBinding,
        item: Book,
        payloads: MutableList<Any>
    ) {
        binding.apply {
            tvName.text = item.name
            tvDes.text = item.intro
            // Builds the subtitle from author, optional kind and status, so author "A", kind "K"
            // and a finished book give "A · K · " plus the finish string; a null or empty kind
            // drops its segment.
            var author = item.author
            author += if (item.kind.isNullOrEmpty()) {
                ""
            } else {
                " · " + item.kind
            }
            author += if (item.isFinish) {
                " · " + context.getString(R.string.finish)
            } else {
                " · " + context.getString(R.string.serialized)
            }
            tvAuthor.text = author

            ivCover.load(item.displayCover, item.name, item.author, false, item.origin)
        }
    }

    override fun registerListener(holder: ItemViewHolder, binding: ItemClassifyBookBinding) {
        binding.apply {
            holder.itemView.setOnClickListener {
                // The position is read at tap time, so a listener registered once per holder still
                // finds the current row; a null item is ignored.
                getItem(holder.layoutPosition)?.let {
                    callBack.searchBook(it)
                }
            }
        }
    }
    interface CallBack{
        fun searchBook(book: Book)
    }
}

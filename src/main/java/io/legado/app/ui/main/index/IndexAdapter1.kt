/*
 * Fills each grid cell with a book's name and cover and forwards a tap to the callback's open.
 */
package io.legado.app.ui.main.index

import android.content.Context
import android.view.ViewGroup
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.data.entities.Book
import io.legado.app.databinding.IndexItemBooks1Binding

/**
 * Grid cell of IndexFirstView: cover over name; a tap opens the book.
 */
class IndexAdapter1(context: Context, callBack: CallBack) :
    IndexBaseAdapter<IndexItemBooks1Binding>(context, callBack) {

    override fun getViewBinding(parent: ViewGroup): IndexItemBooks1Binding {
        return IndexItemBooks1Binding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: IndexItemBooks1Binding,
        item: Book,
        payloads: MutableList<Any>
    ) {
        binding.tvName.text = item.name
        // loadOnlyWifi is false here, so covers load over any network; a null or empty
        // displayCover shows the default cover.
        binding.ivCover.load(item.displayCover, item.name, item.author, false, item.origin)
    }

    override fun registerListener(holder: ItemViewHolder, binding: IndexItemBooks1Binding) {
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens rather than at bind time, so it stays
            // right after items move. When getItem returns null, the tap is ignored.
            getItem(holder.layoutPosition)?.let { callBack.open(it) }
        }
    }
}

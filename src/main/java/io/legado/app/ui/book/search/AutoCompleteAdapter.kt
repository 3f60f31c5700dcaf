/*
 * Shows search suggestion strings as a list and hands the tapped string to
 * CallBack.searchAutoComplete. The base RecyclerAdapter creates rows through getViewBinding and
 * fills them in convert, and registerListener attaches one click handler per holder.
 */
package io.legado.app.ui.book.search

import android.content.Context
import android.view.ViewGroup
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.databinding.ItemSearchAutoCompleteBinding

class AutoCompleteAdapter(context: Context, val callBack: CallBack) :
    RecyclerAdapter<String, ItemSearchAutoCompleteBinding>(context) {

    override fun getViewBinding(parent: ViewGroup): ItemSearchAutoCompleteBinding {
        return ItemSearchAutoCompleteBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: ItemSearchAutoCompleteBinding,
        item: String,
        payloads: MutableList<Any>
    ) {
        binding.tv.text = item
    }

    override fun registerListener(
        holder: ItemViewHolder,
        binding: ItemSearchAutoCompleteBinding
    ) {
        holder.itemView.setOnClickListener {
            // The item is looked up by the holder's position at click time, so a handler set once
            // stays correct after the row is rebound; a null item skips the callback.
            getItem(holder.layoutPosition)?.let {
                callBack.searchAutoComplete(it)
            }
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    interface CallBack {
        fun searchAutoComplete(key: String)
    }
}

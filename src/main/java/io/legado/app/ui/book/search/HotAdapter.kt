/*
 * Shows hot search words as a list and hands the tapped word to CallBack.searchHot. Rows come from
 * getViewBinding, convert sets the text and a side margin chosen by position parity, and
 * registerListener attaches one click handler per holder.
 */
package io.legado.app.ui.book.search

import android.content.Context
import android.view.ViewGroup
import io.legado.app.R
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.databinding.ItemHotWordsBinding

class HotAdapter(context: Context, val callBack: CallBack) :
    RecyclerAdapter<String, ItemHotWordsBinding>(context) {

    override fun getViewBinding(parent: ViewGroup): ItemHotWordsBinding {
        return ItemHotWordsBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: ItemHotWordsBinding,
        item: String,
        payloads: MutableList<Any>
    ) {
        binding.textView.text = item
        val margin = context.resources.getDimensionPixelSize(R.dimen.dp_19)
        val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // odd positions get a left margin, even positions a right margin
        if (holder.layoutPosition % 2 != 0) {
            // Each branch sets both margins because a recycled row keeps the margins from its
            // previous position; for example, position 3 gets a left margin of dp_19 in pixels and
            // a right margin of 0, and position 4 the reverse.
            lp.leftMargin = margin
            lp.rightMargin = 0
        } else {
            lp.leftMargin = 0
            lp.rightMargin = margin
        }
        // Assigning the params back makes the view lay out again with the new margins.
        binding.root.layoutParams = lp
    }

    override fun registerListener(holder: ItemViewHolder, binding: ItemHotWordsBinding) {
        holder.itemView.setOnClickListener {
            getItem(holder.layoutPosition)?.let {
                callBack.searchHot(it)
            }
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    interface CallBack {
        fun searchHot(key: String)
    }
}

/*
 * Binds each Book into an IndexItemBooks3Binding row: name, intro, a combined info line and a
 * cover. Item taps go to CallBack.searchBook with the book at the tapped position.
 */
package io.legado.app.ui.main.index

import android.content.Context
import android.view.ViewGroup

import io.legado.app.R
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.data.entities.Book
import io.legado.app.databinding.IndexItemBooks3Binding

class IndexThirdBookAdapter(context: Context, val callBack: CallBack) :
    RecyclerAdapter<Book, IndexItemBooks3Binding>(context) {

    override fun getViewBinding(parent: ViewGroup): IndexItemBooks3Binding {
        return IndexItemBooks3Binding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: IndexItemBooks3Binding,
        item: Book,
        payloads: MutableList<Any>
    ) {
        binding.run {
            tvName.text = item.name
            tvDes.text = item.intro

            //作者名 类型 状态

            val infoStr = buildString {
                // The info line is the author, then the kind if it is not empty, then a finished
                // or serialized label, joined by " · ". For example, author "A" with kind "B", not
                // finished, gives "A · B · " followed by the serialized string. The status is
                // always appended.
                append(item.author)
                if (!item.kind.isNullOrEmpty()) {
                    append(" · ")
                    append(item.kind)
                }
                if (item.isFinish) {//完结
                    append(" · ")
                    append(context.resources.getString(R.string.finish))
                } else {//连载
                    append(" · ")
                    append(context.resources.getString(R.string.serialized))
                }
            }
            tvAuthor.text = infoStr

            ivCover.load(
                item.getDisplayCover(),
                item.name,
                item.author,
                false,
                item.origin
            )

        }

    }

    override fun registerListener(holder: ItemViewHolder, binding: IndexItemBooks3Binding) {
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so the single listener
            // set per holder stays correct after recycling. The ?.let skips the callback when
            // getItem gives null.
            getItem(holder.layoutPosition)?.let {
                callBack.searchBook(it)
            }
        }
    }


    interface CallBack {
        fun searchBook(book: Book)
    }
}

/*
 * Adapter base that holds a private copy of the data, followed by footer factories. Subclasses
 * supply getViewBinding and convert. onCreateViewHolder calls registerListener once for each new
 * item holder, and both bind overloads pass item positions to convert with the item and its
 * binding.
 */
package io.legado.app.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Items followed by footers; a footer's view type is its index past TYPE_FOOTER.
 */
abstract class RecyclerAdapter<ITEM, VB : ViewBinding>(protected val context: Context) :
    RecyclerView.Adapter<ItemViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    private val items = arrayListOf<ITEM>()

    /**
     * Each entry builds a footer's binding for the parent passed in when that footer's holder is
     * created.
     */
    private val footerItems = arrayListOf<(parent: ViewGroup) -> ViewBinding>()

    fun addFooterView(footer: (parent: ViewGroup) -> ViewBinding) {
        footerItems.add(footer)
        // After the add, itemCount - 1 is the new footer's position; with 5 items and no footers,
        // position 5 is notified.
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter.
     */
    fun setItems(items: List<ITEM>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * A first page redraws the whole list, so that it shows from its top and not from the footer.
     */
    fun addItems(newItems: List<ITEM>) {
        val start = items.size
        items.addAll(newItems)
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, newItems.size)
    }

    fun getItem(position: Int): ITEM? = items.getOrNull(position)

    fun isEmpty() = items.isEmpty()

    override fun getItemCount() = items.size + footerItems.size

    /**
     * With 3 items and 2 footers, position 4 gives 1000 + 4 - 3 = 1001, which onCreateViewHolder
     * maps back to footerItems[1].
     */
    override fun getItemViewType(position: Int) =
        if (position < items.size) 0 else TYPE_FOOTER + position - items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (viewType >= TYPE_FOOTER) {
            return ItemViewHolder(footerItems[viewType - TYPE_FOOTER](parent))
        }
        val binding = getViewBinding(parent)
        // Listeners are set once per created holder, not per bind, so they stay attached as the
        // holder is rebound to other items.
        return ItemViewHolder(binding).also { registerListener(it, binding) }
    }

    final override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // Footer positions yield null from getItem and skip convert. The VB cast holds because
        // item holders are built from getViewBinding.
        getItem(position)?.let { convert(holder, holder.binding as VB, it, payloads) }
    }

    protected abstract fun getViewBinding(parent: ViewGroup): VB

    abstract fun convert(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>)

    open fun registerListener(holder: ItemViewHolder, binding: VB) {}

    companion object {
        private const val TYPE_FOOTER = 1000
    }
}

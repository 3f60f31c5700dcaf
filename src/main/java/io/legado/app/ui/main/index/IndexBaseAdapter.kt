/*
 * Base for the home page's book adapters: a RecyclerAdapter of books that keeps the callback
 * subclasses use to report taps.
 */
package io.legado.app.ui.main.index

import android.content.Context
import androidx.viewbinding.ViewBinding
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.data.entities.Book

abstract class IndexBaseAdapter<VB : ViewBinding>(context: Context, val callBack: CallBack) :
    RecyclerAdapter<Book, VB>(context) {

    interface CallBack {
        fun open(book: Book)
        fun openBookInfo(book: Book)
        fun isUpdate(bookUrl: String): Boolean
    }
}

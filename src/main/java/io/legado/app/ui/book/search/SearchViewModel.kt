/*
 * Loads the three lists the search screen observes. Each query runs inside execute and posts its
 * result with postValue, which can be called from a background thread.
 */
package io.legado.app.ui.book.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.legado.app.base.BaseViewModel
import io.legado.app.data.entities.Book
import io.legado.app.utils.XGBookRoomUtil

class SearchViewModel(application: Application) : BaseViewModel(application) {

    val hotWords = MutableLiveData<List<String>>()
    val autoComplete = MutableLiveData<List<String>>()
    val searchBooks = MutableLiveData<List<Book>>()

    /**
     * The hot words are the names of the most popular books.
     */
    fun loadHotWords() {
        execute {
            // Only the names of the 10 rows starting at offset 0 are kept.
            hotWords.postValue(
                XGBookRoomUtil.getInstance().queryBookSourceByRank("人气榜", "全部", 0, 10).map { it.name }
            )
        }
    }

    fun loadAutoComplete(key: String) {
        execute {
            // Only names containing the key, case-sensitively, are kept. Duplicates are then
            // removed, keeping the first of each.
            autoComplete.postValue(
                XGBookRoomUtil.getInstance().searchBook(key).map { it.name }.filter { it.contains(key) }.distinct()
            )
        }
    }

    fun search(key: String) {
        execute {
            // The whole match list is posted at once; nothing here pages it.
            searchBooks.postValue(XGBookRoomUtil.getInstance().searchBook(key))
        }
    }
}

/*
 * Loads a category's books page by page, keeping an offset that grows by each page's size and
 * posting every page to bookList.
 */
package io.legado.app.ui.classify

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.legado.app.base.BaseViewModel
import io.legado.app.data.entities.Book
import io.legado.app.utils.XGBookRoomUtil

class ClassifyListViewModel(application: Application) : BaseViewModel(application) {
    private var anchor = 0
    private val pageCount = 20
    val bookList = MutableLiveData<List<Book>>()

    private var kind: String? = ""
    private var sex = ""
    /**
     * Stores the filter for later loadMore calls and requests the first page; anchor is not reset
     * here.
     */
    fun initData(sex: String, kind: String?){
        this.sex = sex
        this.kind  = kind
        loadMore()
    }

            fun loadMore() {
                execute {
                    val list =
                        XGBookRoomUtil.getInstance().queryBookSourceBySex(sex, kind!!, anchor, pageCount)
                    // The offset grows by list.size, so an empty page leaves it unchanged.
                    anchor += list.size

                    bookList.postValue(list)
                }
            }
        }

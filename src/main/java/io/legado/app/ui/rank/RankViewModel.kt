/*
 * Pages books by rank and category: the constructor indexes the rank list by name, and loadMore
 * fetches one page of size 20 starting at anchor. A refresh restarts at offset 0 and posts to
 * bookList, while later pages post to diffList. obtainRankIndex and loadMore both rewrite
 * categoryList, so the last caller decides its contents.
 */
package io.legado.app.ui.rank

import android.app.Application
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import io.legado.app.base.BaseViewModel
import io.legado.app.data.entities.Book
import io.legado.app.utils.XGBookRoomUtil

class RankViewModel(application: Application) : BaseViewModel(application) {

    private val rankList: ArrayList<Pair<String, ArrayList<String>>> = XGBookRoomUtil.getInstance().rankInfo

    // offset of the next page to query
    private var anchor = 0

    private val rankMap: MutableMap<String, List<String>> = HashMap(64)

    private val pageCount = 20

    val bookList = MutableLiveData<List<Book>>()

    val diffList = MutableLiveData<List<Book>>()

    val categoryListLive = MutableLiveData<List<String>>()

    val rankNameList = ArrayList<String>()

    val categoryList = ArrayList<String>()

    init {
        for (rank in rankList) {

            rankMap[rank.first] = rank.second

            rankNameList.add(rank.first)
        }
    }

    fun initData() {
        // Both refresh flags are set, so the passed category is replaced by entry 0 of the first
        // rank's categories.
        loadMore(rankList[0].first, rankList[0].second[0],true, true, 0)
    }

    fun obtainRankIndex(rank: String): Int {
        for (i in 0 until rankList.size) {
            if (rankList[i].first == rank) {
                categoryList.clear()
                categoryList.addAll(rankList[i].second)
                return i
            }
        }
        // No rank name matched, so categoryList keeps its old contents.
        return -1
    }

    fun loadMore(rank: String, category: String, refresh: Boolean = false, refreshCategory: Boolean = false, categoryIndex: Int = 0) {
        execute {
            if (refresh) {
                anchor = 0
            }
            var categoryTemp = category

            if (refreshCategory) {
                categoryList.clear()
                // The !! throws when rank has no entry in rankMap.
                categoryList.addAll(rankMap[rank]!!)
                categoryListLive.postValue(rankMap[rank])
                categoryTemp = categoryList[categoryIndex]
            }
            val list = XGBookRoomUtil.getInstance()
                .queryBookSourceByRank(rank, categoryTemp, anchor, pageCount)
            // Advances by the rows actually returned: pages of 20 then 13 leave anchor at 33.
            anchor += list.size
            if (refresh) {
                bookList.postValue(list)
            } else {
                diffList.postValue(list)
            }
        }
    }

}

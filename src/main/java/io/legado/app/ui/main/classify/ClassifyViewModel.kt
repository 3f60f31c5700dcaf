/*
 * Holds the two category lists for the classify screen. Each list is loaded when the view model is
 * built, by querying XGBookRoomUtil's instance with a sex key string. ClassifyFragment reads
 * maleData for page 0 and femalData for page 1.
 */
package io.legado.app.ui.main.classify

import android.app.Application
import android.util.Pair

import io.legado.app.base.BaseViewModel
import io.legado.app.utils.XGBookRoomUtil

class ClassifyViewModel(application: Application) : BaseViewModel(application) {
    
    val maleData: ArrayList<Pair<String, Int>> =
        XGBookRoomUtil.getInstance().getCatagorysBySex("\u7537\u751f")
    val femalData: ArrayList<Pair<String, Int>> =
        XGBookRoomUtil.getInstance().getCatagorysBySex("\u5973\u751f")
}

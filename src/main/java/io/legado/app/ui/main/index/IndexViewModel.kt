/*
 * A view model for the index screen that adds nothing to BaseViewModel.
 */
package io.legado.app.ui.main.index

import android.app.Application
import io.legado.app.base.BaseViewModel

class IndexViewModel(application: Application) : BaseViewModel(application) {

}

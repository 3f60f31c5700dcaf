package io.legado.app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.legado.app.help.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * execute runs its block off the main thread; results go back through LiveData.postValue.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The job is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun execute(block: suspend CoroutineScope.() -> Unit) =
        Coroutine.async(viewModelScope, Dispatchers.IO, block)
}

/*
 * Launches block in scope with the given context added and returns its Job, so callers can cancel
 * it or join it.
 */
package io.legado.app.help.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object Coroutine {

    fun async(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context) { block() }
}

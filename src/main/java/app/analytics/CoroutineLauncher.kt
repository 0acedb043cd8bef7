/*
 * Starts suspend blocks as new coroutines in the scope supplied at construction.
 */
package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CoroutineLauncher (private val scope: CoroutineScope) {
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }
}

/*
 * Launches suspending blocks in the wrapped CoroutineScope and discards each Job that launch
 * returns.
 */
package app.di5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerScope(
    val scope: CoroutineScope
) {
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }
}

/*
 * Supplies the main, default and IO dispatchers as open, lazily created properties, so a subclass
 * can substitute other contexts.
 */
package app.state

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

open class ContextProvider {
    open val mainScope: CoroutineContext by lazy { Dispatchers.Main }
    open val defaultScope: CoroutineContext by lazy { Dispatchers.Default }
    open val ioScope: CoroutineContext by lazy { Dispatchers.IO }

}

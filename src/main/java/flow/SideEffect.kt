package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Runs [action] on each value before passing the value on unchanged.
 */
fun <T> Flow<T>.sideEffect(action: suspend (T) -> Unit): Flow<T> = onEach(action)

package app.di5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Runs [action] with the previously emitted value (null at first) and the current one, then re-emits the current one.
fun <T> Flow<T>.onEachAction(action: suspend (previous: T?, current: T) -> Unit): Flow<T> = flow {
    // Null before the first value, so a null previous cannot distinguish start from an emitted
    // null.
    var previous: T? = null
    collect { current ->
        action(previous, current)
        previous = current
        // Emits after action finishes, so downstream sees each value only once its action has run.
        emit(current)
    }
}

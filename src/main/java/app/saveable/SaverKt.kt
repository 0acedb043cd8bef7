/*
 * Builds Compose Saver objects from plain lambdas, and keeps one shared pass-through saver that
 * returns values unchanged when saving and restoring.
 */
package app.saveable

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

@Suppress("UNCHECKED_CAST")
private val autoSaver: Saver<Any, Any> =
    createSaver(
        saveFn = { it },
        restoreFn = { it },
    )

@Suppress("UNCHECKED_CAST")
public fun <T : Any> createSaver(
    saveFn: SaverScope.(T) -> Any?,
    restoreFn: (Any) -> T?,
): Saver<T, Any> =
    object : Saver<T, Any> {

        override fun SaverScope.save(value: T): Any? = saveFn(this, value)

        override fun restore(value: Any): T? = restoreFn(value)
    }

/**
 * Returns the single shared pass-through saver cast to T, so every call and every type share one
 * instance.
 */
public fun <T : Any> getAutoSaver(): Saver<T, Any> {
    return autoSaver as Saver<T, Any>
}

/*
 * The three singletons are data objects, so they compare equal and print by name; Error keeps no
 * cause.
 */
package resource

/**
 * A value as the older app's use cases hand it to the screens: loaded, absent, failed, or still
 * loading. Only Success carries [data].
 */
sealed class Resource<out T> {
    open val data: T? get() = null

    data class Success<out T>(override val data: T) : Resource<T>()

    data object Empty : Resource<Nothing>()

    data object Error : Resource<Nothing>()

    data object Loading : Resource<Nothing>()
}

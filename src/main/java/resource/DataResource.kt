/*
 * The non-success cases are typed Nothing, so with covariant out T they fit any DataResource<T>.
 */
package resource

/** A loaded value, no value, or the failure that kept it from loading. */
sealed class DataResource<out T> {
    data class Success<out T>(val data: T) : DataResource<T>()

    data class Failure(val exception: Throwable) : DataResource<Nothing>()

    data object Empty : DataResource<Nothing>()
}

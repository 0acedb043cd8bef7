/*
 * Every case but Success is typed DataResult<Nothing>, so with covariant out T each fits any
 * result type.
 */
package result

import com.talviren.domain.exception.DomainException

/**
 * Outcome of a data operation: still Loading, a Success with its data, a domain Failure, or an
 * unexpected Error.
 */
sealed interface DataResult<out T> {
    object Loading : DataResult<Nothing>

    data class Success<out T>(val data: T) : DataResult<T>

    data class Failure(val exception: DomainException) : DataResult<Nothing>

    data class Error(val throwable: Throwable) : DataResult<Nothing>
}

package util.errors

import java.util.concurrent.CancellationException

/**
 * Unwraps a cancellation exception, up to the original exception that triggered the failure.
 *
 * @receiver The exception to unwrap.
 *
 * @return The unwrapped exception.
 */
fun Throwable.unwrapCancellationCause(): Throwable {
    var exception: Throwable? = this

    // Walks the cause chain while each link is a CancellationException.
    while (exception is CancellationException) {
        // A self-referencing cause would loop forever, so the original receiver is returned
        // instead.
        if (exception == exception.cause) {
            return this
        } else {
            exception = exception.cause
        }
    }

    // A chain ending in a null cause yields the receiver itself.
    return exception ?: this
}

/*
 * Wraps a logging callback as an ErrorHandler that passes each thrown error straight to it.
 */
package db.metadata

import errors.ErrorHandler

internal fun loggingErrorHandler(logger: (Throwable) -> Unit) = ErrorHandler { throwable ->
    log(logger, throwable)
}

private fun log(logger: (Throwable) -> Unit, throwable: Throwable) {
    logger(throwable)
}

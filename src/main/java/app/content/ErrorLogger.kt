package app.content

import app.logging.AppLogger
import repository.ErrorReporter

/**
 * Forwards reported errors to the app logger unchanged.
 */
class ErrorLogger(
    private val appLogger: AppLogger
) : ErrorReporter {
    override fun logError(cause: Throwable) {
        appLogger.log(cause)
    }
}

/*
 * Adapts PlayerLogger to AppLogger, passing each error cause through unchanged.
 */
package app.content

import app.logging.AppLogger
import logging.PlayerLogger

class ErrorLogger(
    private val appLogger: AppLogger
) : PlayerLogger {
    override fun logError(cause: Throwable) {
        appLogger.log(cause)
    }
}

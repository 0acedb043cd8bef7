/*
 * Receives the throwable itself, so implementations can log its stack trace.
 */
package logging

/**
 * Error log of the player library (bound to app.content.ErrorLogger).
 */
interface PlayerLogger {
    fun logError(cause: Throwable)
}

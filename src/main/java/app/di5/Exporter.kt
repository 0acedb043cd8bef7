/*
 * Adapts a plain (Throwable) -> Unit callback to the PlayerLogger interface, forwarding each error
 * unchanged and keeping no state of its own.
 */
package app.di5

import logging.PlayerLogger

/**
 * The player's error log: hands each error to the non-fatal logger the app passed to createPlayer.
 */
class Exporter(private val nonFatalLogger: (Throwable) -> Unit) : PlayerLogger {
    override fun logError(cause: Throwable) {
        nonFatalLogger(cause)
    }
}

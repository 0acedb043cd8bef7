/*
 * Sends each java.util.logging record's logger name, level from androidLogLevel, message and
 * throwable straight to AndroidLog.log.
 */
package net.ralmero

import java.util.logging.Handler
import java.util.logging.LogRecord

/**
 * Forwards java.util.logging records to the Android log.
 */
object AndroidLogHandler : Handler() {
    /**
     * Nothing is buffered, so close and flush have no work.
     */
    override fun close() {
    }

    override fun flush() {
    }

    override fun publish(record: LogRecord) {
        AndroidLog.log(
            record.loggerName,
            androidLogLevel(record),
            record.message,
            record.thrown
        )
    }
}

// Stand-in for the Criteo publisher SDK's log entry (criteo-publisher-sdk, not served).
package com.criteo.publisher.logging;

/**
 * Holds a log entry's level, text, throwable and id, fixed at construction.
 */
public class LogMessage {

    private final int level;
    private final String message;
    private final Throwable throwable;
    private final String logId;

    public LogMessage(int level, String message, Throwable throwable, String logId) {
        this.level = level;
        this.message = message;
        this.throwable = throwable;
        this.logId = logId;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getLogId() {
        return logId;
    }
}

/*
 * Ad error reporting TIME_OUT_ERROR, code 10; the no-argument form uses "No Ad found", the other a
 * caller's message.
 */
package com.zalnelia.bluestack.error;

public class TimeOutError extends AdError {
    public TimeOutError() {
        super("No Ad found");
    }

    @Override
    public int getErrorCode() {
        return TIME_OUT_ERROR;
    }

    public TimeOutError(String message) {
        super(message);
    }
}

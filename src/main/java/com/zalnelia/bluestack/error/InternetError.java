/*
 * Ad error with the fixed message "No Internet", reporting NO_INTERNET_ERROR, code 1.
 */
package com.zalnelia.bluestack.error;

public class InternetError extends AdError {
    public InternetError() {
        super("No Internet");
    }

    @Override
    public int getErrorCode() {
        return NO_INTERNET_ERROR;
    }
}

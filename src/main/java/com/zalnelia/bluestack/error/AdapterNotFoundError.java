/*
 * Ad error carrying a caller's message and reporting ADAPTER_NOT_FOUND_ERROR, code 11, from
 * getErrorCode.
 */
package com.zalnelia.bluestack.error;

public class AdapterNotFoundError extends AdError {
    public AdapterNotFoundError(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return ADAPTER_NOT_FOUND_ERROR;
    }
}

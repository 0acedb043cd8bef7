package com.zalnelia.bluestack.error;

/**
 * The RequestCappedError is sent when the request limit
 * (called Capping) of a placement is reached.
 */
public class RequestCappedError extends AdError {
    /**
     * Takes a caller-supplied message; always reports CAPPED_REQUEST_ERROR, code 3, whatever
     * message is passed.
     */
    public RequestCappedError(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return CAPPED_REQUEST_ERROR;
    }
}

package com.zalnelia.bluestack.error;

/**
 * The LastIdError error is sent when a request with the same placement ID is already in progress.
 */
public class LastIdError extends AdError {
    public LastIdError() {
        super("Request with same placement id in progress...");
    }

    /**
     * Reports NO_AD_ERROR, code 7, the same as NoAdError; only the message distinguishes a
     * duplicate in-progress request.
     */
    @Override
    public int getErrorCode() {
        return NO_AD_ERROR;
    }
}

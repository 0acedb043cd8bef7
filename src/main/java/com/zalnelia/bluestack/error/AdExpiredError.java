/*
 * Ad error with a caller's message whose getErrorCode reports AD_EXPIRED, code 13.
 */
package com.zalnelia.bluestack.error;

public class AdExpiredError extends AdError {
    public AdExpiredError(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return AD_EXPIRED;
    }
}

/*
 * Ad error with a caller's message whose getErrorCode reports BLOCKED_BY_GDPR, code 12.
 */
package com.zalnelia.bluestack.error;

public class BlockedByGDPRError extends AdError {
    public BlockedByGDPRError(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return BLOCKED_BY_GDPR;
    }
}

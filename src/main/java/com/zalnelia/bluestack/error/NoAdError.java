package com.zalnelia.bluestack.error;

/**
 * The NoAdError error is sent when no ad is found.
 */
public class NoAdError extends AdError {
    /**
     * Default message "No Ad found"; the other constructor replaces it. Both report code 7.
     */
    public NoAdError() {
        super("No Ad found");
    }

    @Override
    public int getErrorCode() {
        return NO_AD_ERROR;
    }

    public NoAdError(String message) {
        super(message);
    }
}

/*
 * Ad error with the fixed message "No Ad found" that reports INTERSTITIAL_ALREADY_SHOWN_ERROR,
 * code 9.
 */
package com.zalnelia.bluestack.error;

public class NotShownInterstitialError extends AdError {
    public NotShownInterstitialError() {
        super("No Ad found");
    }

    @Override
    public int getErrorCode() {
        return INTERSTITIAL_ALREADY_SHOWN_ERROR;
    }
}

/*
 * Ad error with a fixed message about a repeated interstitial display, reporting
 * INTERSTITIAL_ALREADY_SHOWN_ERROR, code 9.
 */
package com.zalnelia.bluestack.error;

public class AlreadyShownInterstitialError extends AdError {
    public AlreadyShownInterstitialError() {
        super("The interstitial ad has already been displayed.");
    }

    @Override
    public int getErrorCode() {
        return INTERSTITIAL_ALREADY_SHOWN_ERROR;
    }
}

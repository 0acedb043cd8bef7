/*
 * Ad error with a fixed message about the gap needed before a new interstitial load, reporting
 * INTERSTITIAL_COOLDOWN_ERROR, code 8.
 */
package com.zalnelia.bluestack.error;

public class InterstitialCoolDownError extends AdError {
    public InterstitialCoolDownError() {
        super("Time between last interstitalDisappear and loadInterstital Must be more than 5s");
    }

    @Override
    public int getErrorCode() {
        return INTERSTITIAL_COOLDOWN_ERROR;
    }
}

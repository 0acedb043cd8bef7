/*
 * Ad error for a rewarded ad already on screen, sharing code 9, INTERSTITIAL_ALREADY_SHOWN_ERROR.
 */
package com.zalnelia.bluestack.error;

public class AlreadyShownRewardedError extends AdError {
    public AlreadyShownRewardedError() {
        super("Other Rewarded is shown");
    }

    @Override
    public int getErrorCode() {
        return INTERSTITIAL_ALREADY_SHOWN_ERROR;
    }
}

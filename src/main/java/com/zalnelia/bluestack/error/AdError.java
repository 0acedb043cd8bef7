package com.zalnelia.bluestack.error;

/**
 * Advertisement errors are represented using this class.
 * <p>
 * These can occur when an error is detected when loading or showing an ad.
 * The exact reason of the error is available using the `getMessage` method
 * and the corresponding error code can be obtained using the `getErrorCode`
 * method.
 */
public class AdError extends Exception {
    public AdError(String message) {
        super(message);
    }

    /**
     * The placement is wrong.
     */
    public static final int WRONG_PLACEMENT_ERROR = 0;
    /**
     * Checking a network status indicates that you are unable to establish
     * a connection.
     */
    public static final int NO_INTERNET_ERROR = 1;
    /**
     * SolteBex SDK is not initialized.
     */
    public static final int SDK_UNINITIALIZED_ERROR = 2;
    /**
     * The request limit of the placement has been reached.
     */
    public static final int CAPPED_REQUEST_ERROR = 3;
    /**
     * The placement is locked by another factory.
     */
    public static final int LOCKED_PLACEMENT_ERROR = 4;
    /**
     * The factory is busy.
     */
    public static final int BUSY_FACTORY_ERROR = 5;
    /**
     * The ad has expired.
     */
    public static final int AD_EXPIRED = 13;
    /**
     * There is an undefined Error
     */
    public static final int UNDEFINED_ERROR = -1;
    /**
     * No ad was found.
     */
    public static final int NO_AD_ERROR = 7;
    /**
     * Interstitial ads must have time between last interstitial ad dismiss and load request.
     */
    public static final int INTERSTITIAL_COOLDOWN_ERROR = 8;
    /**
     * An interstitial ad has already been displayed.
     */
    public static final int INTERSTITIAL_ALREADY_SHOWN_ERROR = 9;
    /**
     * A time out error the ad has take too long to return
     */
    public static final int TIME_OUT_ERROR = 10;
    /**
     * An adapter not found error
     */
    public static final int ADAPTER_NOT_FOUND_ERROR = 11;

    /**
     * An blockedByGDPRError error
     */
    public static final int BLOCKED_BY_GDPR = 12;

    /**
     * @return the error code of this error
     */
    public int getErrorCode() {
        // Subclasses override this; an AdError built directly reports UNDEFINED_ERROR.
        return UNDEFINED_ERROR;
    }
}

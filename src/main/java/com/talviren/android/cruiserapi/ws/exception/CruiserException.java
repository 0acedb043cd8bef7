/*
 * Abstract root of this client's checked exceptions. Each subclass answers isNetworkError, so
 * callers can tell transport failures from data failures without instanceof checks.
 */
package com.talviren.android.cruiserapi.ws.exception;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * Cruiser exception root class
 */
public abstract class CruiserException extends Exception {
    public CruiserException() {
        super();
    }

    public CruiserException(String message) {
        super(message);
    }

    public CruiserException(String message, Throwable cause) {
        super(message, cause);
    }

    public CruiserException(Throwable cause) {
        super(cause);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public CruiserException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    /**
     * Contract each subclass fixes to a constant: true for transport failures, false otherwise.
     */
    public abstract boolean isNetworkError();
}

/*
 * Wraps a transport failure together with its cause; isNetworkError always answers true.
 */
package com.talviren.android.cruiserapi.ws.exception;

public class CruiserNetworkException extends CruiserException {

    public CruiserNetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public boolean isNetworkError() {
        return true;
    }
}

/*
 * Failure about response data rather than transport; isNetworkError always answers false.
 */
package com.talviren.android.cruiserapi.ws.exception;

public class CruiserDataException extends CruiserException {

    public CruiserDataException(String message) {
        super(message);
    }

    @Override
    public boolean isNetworkError() {
        return false;
    }
}

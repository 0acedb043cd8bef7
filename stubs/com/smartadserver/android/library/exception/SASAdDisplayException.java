// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served; ad servers
// are not rebuilt): raised when an ad cannot be shown.
package com.smartadserver.android.library.exception;

public class SASAdDisplayException extends Exception {

    public SASAdDisplayException(String message) {
        super(message);
    }
}

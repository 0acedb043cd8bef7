// Stand-in for Batch's bundled JSON exception (batch-sdk, not served).
package com.batch.android.json;

public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}

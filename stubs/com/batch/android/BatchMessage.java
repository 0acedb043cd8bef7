// Stand-in for Batch's in-app message (batch-sdk, not served).
package com.batch.android;

public abstract class BatchMessage {

    public enum Format {
        UNKNOWN,
        ALERT,
        FULLSCREEN,
        BANNER,
        MODAL,
        IMAGE,
        WEBVIEW
    }

    public abstract Format getFormat();
}

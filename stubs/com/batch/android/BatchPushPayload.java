// Stand-in for Batch's push payload (batch-sdk, not served): the extras of the push.
package com.batch.android;

import android.os.Bundle;

public class BatchPushPayload {

    private final Bundle pushBundle;

    public BatchPushPayload(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }
}

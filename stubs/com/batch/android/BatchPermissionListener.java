// Stand-in for Batch's notification permission callback (batch-sdk, not served).
package com.batch.android;

public interface BatchPermissionListener {
    void onPermissionRequested(boolean granted);
}

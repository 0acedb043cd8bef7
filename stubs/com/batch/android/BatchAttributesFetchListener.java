// Stand-in for Batch's attribute fetch callback (batch-sdk, not served).
package com.batch.android;

import java.util.Map;

public interface BatchAttributesFetchListener {
    void onSuccess(Map<String, BatchUserAttribute> attributes);

    void onError();
}

// Stand-in for Batch's tag collection fetch callback (batch-sdk, not served).
package com.batch.android;

import java.util.Map;
import java.util.Set;

public interface BatchTagCollectionsFetchListener {
    void onSuccess(Map<String, Set<String>> collections);

    void onError();
}

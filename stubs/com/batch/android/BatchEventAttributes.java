// Stand-in for Batch's event attributes (batch-sdk, not served).
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

public class BatchEventAttributes {

    final Map<String, Object> values = new HashMap<>();

    public BatchEventAttributes put(String key, Object value) {
        values.put(key, value);
        return this;
    }
}

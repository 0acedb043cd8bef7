// Stand-in for Batch's profile attribute value (batch-sdk, not served).
package com.batch.android;

public class BatchUserAttribute {

    private final Object value;

    BatchUserAttribute(Object value) {
        this.value = value;
    }

    // Null when the attribute holds something else than a boolean.
    public Boolean getBooleanValue() {
        return value instanceof Boolean ? (Boolean) value : null;
    }
}

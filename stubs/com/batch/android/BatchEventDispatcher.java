// Stand-in for Batch's event dispatcher interface (batch-sdk, not served).
package com.batch.android;

public interface BatchEventDispatcher {
    void dispatchEvent(Batch.EventDispatcher.Type type, Batch.EventDispatcher.Payload payload);
}

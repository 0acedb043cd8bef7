// Stand-in for Batch's profile attribute editor (batch-sdk, not served): changes are applied to the
// in-process profile on save().
package com.batch.android;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Queues each edit as a task, and save() runs the queue in call order on the in-memory profile
 * while holding the attributes lock, then empties it; removing a key clears it from both the
 * attribute and array maps.
 */
public class BatchProfileAttributeEditor {

    private final List<Runnable> changes = new ArrayList<>();

    BatchProfileAttributeEditor() {
    }

    public BatchProfileAttributeEditor setAttribute(String key, boolean value) {
        return put(key, value);
    }

    public BatchProfileAttributeEditor setAttribute(String key, String value) {
        return put(key, value);
    }

    public BatchProfileAttributeEditor removeAttribute(String key) {
        changes.add(() -> {
            Batch.Profile.attributes.remove(key);
            Batch.Profile.arrays.remove(key);
        });
        return this;
    }

    public BatchProfileAttributeEditor addToArray(String key, String value) {
        changes.add(() -> {
            Set<String> values = Batch.Profile.arrays.get(key);
            if (values == null) {
                values = new HashSet<>();
                Batch.Profile.arrays.put(key, values);
            }
            values.add(value);
        });
        return this;
    }

    public BatchProfileAttributeEditor removeFromArray(String key, String value) {
        changes.add(() -> {
            Set<String> values = Batch.Profile.arrays.get(key);
            if (values != null) {
                values.remove(value);
            }
        });
        return this;
    }

    public void save() {
        synchronized (Batch.Profile.attributes) {
            for (Runnable change : changes) {
                change.run();
            }
        }
        changes.clear();
    }

    private BatchProfileAttributeEditor put(String key, Object value) {
        changes.add(() -> Batch.Profile.attributes.put(key, value));
        return this;
    }
}

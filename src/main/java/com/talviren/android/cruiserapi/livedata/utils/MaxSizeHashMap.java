/*
 * A LinkedHashMap in insertion order that keeps at most maxSize entries: after each put,
 * LinkedHashMap calls removeEldestEntry, which drops the oldest entry once the size goes over the
 * limit and first hands it to an optional listener. put also records the key of its latest call,
 * and clear resets that key.
 */
package com.talviren.android.cruiserapi.livedata.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HashMap with a limited size.
 */
public class MaxSizeHashMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;
    private final OnRemoveListener<K, V> onRemoveListener;
    private K lastAddedKey;

    /**
     * Instantiate max size hashmap.
     *
     * @param maxSize max size of data to store.
     */
    public MaxSizeHashMap(final int maxSize, final OnRemoveListener<K, V> onRemoveListener) {
        this.maxSize = maxSize;
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void clear() {
        lastAddedKey = null;
        super.clear();
    }

    public K getLastAddedKey() {
        return lastAddedKey;
    }

    @Override
    public V put(K key, V value) {
        // Recorded even when the key already exists, though the entry keeps its original place in
        // the iteration order.
        lastAddedKey = key;
        return super.put(key, value);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // With maxSize 2, a third distinct key makes the size 3, so the first-inserted entry is
        // removed.
        final boolean biggerThanMaxSize = size() > maxSize;
        if (biggerThanMaxSize && onRemoveListener != null) {
            onRemoveListener.onRemove(eldest);
        }
        return biggerThanMaxSize;
    }

    public interface OnRemoveListener<Y, Z> {
        void onRemove(Map.Entry<Y, Z> removed);
    }
}

package collections;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableMap;

/**
 * An {@link AbstractMap} that delegates its entries, keys, values,
 * and size to abstract methods.
 */
public abstract class DelegatingMap extends AbstractMap implements Map, KMutableMap {

    protected DelegatingMap() { }

    /**
     * Returns the number of entries in this map.
     */
    public abstract int itemCount();

    /**
     * Returns this map's entry set.
     */
    public abstract Set entryItems();

    /**
     * Returns this map's key set.
     */
    public abstract Set keyItems();

    /**
     * Returns this map's value collection.
     */
    public abstract Collection valueItems();

    /**
     * These accessors are final, so AbstractMap's inherited operations such as get and containsKey
     * iterate over entryItems.
     */
    @Override
    public final Set entrySet() {
        return entryItems();
    }

    @Override
    public final Set keySet() {
        return keyItems();
    }

    /**
     * size comes from itemCount, not from counting entryItems, so the two must agree for equals
     * and similar checks to behave.
     */
    @Override
    public final int size() {
        return itemCount();
    }

    @Override
    public final Collection values() {
        return valueItems();
    }
}

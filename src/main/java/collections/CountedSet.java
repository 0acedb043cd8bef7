package collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

/**
 * A set whose size comes from {@link #countElements()}.
 */
public abstract class CountedSet extends AbstractSet implements Set, KMutableSet {

    protected CountedSet() { }

    public abstract int countElements();

    /**
     * Final, so size always reports countElements, which must match the number of elements
     * iteration yields.
     */
    @Override
    public final int size() {
        return countElements();
    }
}

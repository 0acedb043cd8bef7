package collections;

import java.util.AbstractSet;
import java.util.Set;

import markers.SetMarker;

/**
 * A set whose size comes from {@link #countElements()}.
 */
public abstract class CountedSet extends AbstractSet implements Set, SetMarker {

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

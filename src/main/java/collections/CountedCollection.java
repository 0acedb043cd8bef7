package collections;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMutableCollection;

/**
 * Abstract base class for collections whose size comes from [countElements].
 */
public abstract class CountedCollection extends AbstractCollection implements Collection, KMutableCollection {

    protected CountedCollection() {}

    public abstract int countElements();

    /**
     * Final, so size always reports countElements and subclasses supply the count only there.
     */
    @Override
    public final int size() {
        return countElements();
    }
}

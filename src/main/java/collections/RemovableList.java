package collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

/**
 * Abstract base class for lists.
 * Subclasses must provide an implementation for [countElements] and [removeAt].
 * The [size] function delegates to [countElements], and [remove] delegates to [removeAt].
 */
public abstract class RemovableList extends AbstractList implements List, KMutableList {
    protected RemovableList() {}

    public abstract Object removeAt(int index);

    public abstract int countElements();

    /**
     * Final, so remove(int) always reaches removeAt; subclasses implement removeAt instead.
     */
    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    /**
     * Final, so size always reports countElements.
     */
    @Override
    public final int size() {
        return countElements();
    }
}

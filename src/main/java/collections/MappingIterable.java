package collections;

import java.util.Iterator;

/**
 * A source of elements together with a function applied to each element.
 */
public interface MappingIterable {
    /**
     * Returns the result of mapping {@code input}.
     *
     * @param input The value to be mapped.
     * @return The mapped value.
     */
    Object mapItem(Object input);

    /**
     * Returns an iterator over the source elements.
     *
     * @return An iterator over the elements.
     */
    Iterator openIterator();
}

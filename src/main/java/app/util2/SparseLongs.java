package app.util2;

import kotlin.collections.LongIterator;

import android.util.LongSparseArray;

/**
 * Helpers for {@link LongSparseArray}.
 */
public abstract class SparseLongs {

    /**
     * Returns an iterator over the keys of a LongSparseArray.
     */
    public static LongIterator keyIterator(final LongSparseArray array) {
        return new LongIterator() {
            private int index;

            @Override
            public boolean hasNext() {
                // size() is read on each call, so removals made while iterating shorten the
                // iteration.
                return index < array.size();
            }

            @Override
            public long nextLong() {
                return array.keyAt(index++);
            }
        };
    }
}

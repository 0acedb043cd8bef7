package app.util2;

import Ag.M_2;

import android.util.LongSparseArray;

/**
 * Helpers for {@link LongSparseArray}.
 */
public abstract class SparseLongs {

    /**
     * Returns an iterator over the keys of a LongSparseArray.
     */
    public static M_2 keyIterator(final LongSparseArray array) {
        return new M_2() {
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

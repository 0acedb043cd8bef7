/*
 * Returns Arrays.asList, a fixed-size list view backed by the given array, so writes to the list
 * reach the array.
 */
package collections;

import java.util.Arrays;
import java.util.List;

abstract class ArraysKt {
    static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}

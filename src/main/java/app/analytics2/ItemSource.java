/*
 * Supplies a list of items of type T to callers.
 */
package app.analytics2;

import java.util.List;

public interface ItemSource<T> {
    List<T> getItems();
}

/*
 * Three places an item can be saved to: favorites, bookmarks or the queue.
 */
package app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SaveTarget {
    Favorite,
    Bookmark,
    Queue;

    private static final EnumEntries<SaveTarget> entries = EnumEntriesKt.enumEntries(values());
}

/*
 * Three saved-item kinds; a private Kotlin entries list holds them in declaration order.
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SavedItemKind {

	Favorite,

	Bookmark,

	Queue;

	private SavedItemKind() {
	}

	private static final EnumEntries kindIndex = EnumEntriesKt.enumEntries(values());
}

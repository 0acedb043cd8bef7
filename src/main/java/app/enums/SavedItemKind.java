package app.enums;

import Gg.a_2;
import Gg.b_2;

/**
 * Kinds of saved items. The declared order fixes each constant's ordinal and the order of
 * values().
 */
public enum SavedItemKind {

	Favorite,

	Bookmark,

	Queue;

	private SavedItemKind() {
	}

	/**
	 * Built once from values() when the enum is initialised. A reorder or insertion changes its
	 * input.
	 */
	private static final a_2 kindIndex = b_2.a(values());
}

/*
 * Lists two collection actions, add and remove, with a Kotlin entries list cached from values().
 */
package app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CollectionAction {
  Add,
  Remove;

  private static final EnumEntries<CollectionAction> entries = EnumEntriesKt.enumEntries(values());
}

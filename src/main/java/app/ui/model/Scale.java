/*
 * Two size options, SMALL and BIG, declared in that order.
 */
package app.ui.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Scale {
   SMALL,
   BIG;

   private static final EnumEntries<Scale> entries = EnumEntriesKt.enumEntries(values());
}

/*
 * Six button appearance variants, FILLED through INPUT, declared in a fixed order.
 */
package app.ui.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonStyle {
   FILLED,
   INVERSE,
   TRANSPARENT,
   BLANKED,
   NEGATIVE,
   INPUT;

   private static final EnumEntries<ButtonStyle> entries = EnumEntriesKt.enumEntries(values());
}

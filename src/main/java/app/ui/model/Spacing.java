/*
 * Five spacing levels, each carrying five step values. Within a level the values rise from left to
 * right, and each position shrinks or stays the same from S down to FULL, which is all ones.
 */
package app.ui.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Spacing {
   S(new SpacingSteps(4, 6, 8, 12, 16)),
   M(new SpacingSteps(2, 4, 6, 8, 12)),
   L(new SpacingSteps(2, 3, 4, 6, 8)),
   XL(new SpacingSteps(1, 2, 3, 4, 6)),
   FULL(new SpacingSteps(1, 1, 1, 1, 1));

   private static final EnumEntries<Spacing> entries = EnumEntriesKt.enumEntries(values());

   private final SpacingSteps steps;

   private Spacing(SpacingSteps steps) {
      this.steps = steps;
   }

   public final SpacingSteps getSteps() {
      return this.steps;
   }
}

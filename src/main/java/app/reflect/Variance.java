package app.reflect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Variance
 *
 * Represents a variance of type projection.
 */
public enum Variance {

    INVARIANT,
    IN,
    OUT;

    /**
     * Initialised after the constants, so entries follow declaration order.
     */
    private static final EnumEntries<Variance> lookup = EnumEntriesKt.enumEntries(Variance.values());
}

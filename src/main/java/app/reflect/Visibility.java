package app.reflect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Visibility
 *
 * Represents a visibility scope of a member.
 */
public enum Visibility {

    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    /**
     * Initialised after all four constants, so entries follow declaration order.
     */
    private static final EnumEntries<Visibility> lookup = EnumEntriesKt.enumEntries(Visibility.values());
}

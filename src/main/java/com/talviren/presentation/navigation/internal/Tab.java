/*
 * Lists the five navigation tabs; entries wraps values() as a Kotlin EnumEntries list, in
 * declaration order.
 */
package com.talviren.presentation.navigation.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Tab {
    Home,
    Music,
    Lives,
    Search,
    Library;

    private static final EnumEntries<Tab> entries = EnumEntriesKt.enumEntries(values());
}

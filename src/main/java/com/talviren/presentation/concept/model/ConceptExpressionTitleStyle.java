/*
 * Declares Bold, Normal and NormalLight as ordinals 0 to 2, and builds their EnumEntries list once
 * at class load.
 */
package com.talviren.presentation.concept.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConceptExpressionTitleStyle {
    Bold,
    Normal,
    NormalLight;

    private static final EnumEntries<ConceptExpressionTitleStyle> entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}

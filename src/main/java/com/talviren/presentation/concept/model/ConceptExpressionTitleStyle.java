package com.talviren.presentation.concept.model;

import enumsupport.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

public enum ConceptExpressionTitleStyle {
    Bold,
    Normal,
    NormalLight;

    /**
     * Built once from values(); reordering constants changes entry order.
     */
    private static final EnumEntryList entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}

/*
 * Lists the station screen layouts, each carrying how many upcoming and how many past items it
 * shows. In both constants exactly one of the two counts is non-zero.
 */
package com.talviren.radio.talviren.android.screen.station.enums;

public enum DisplayType {

    /**
     * Shows 2 upcoming items and no past ones.
     */
    PROGRAMS_CURRENT_AND_NEXTS(
            ItemCounts.NEXT_LIST_MAX_SIZE,
            0
    ),

    /**
     * Shows 5 past items and no upcoming ones.
     */
    TRACKS_CURRENT_AND_PREVIOUS(
            0,
            ItemCounts.PREVIOUS_LIST_MAX_SIZE
    );



    // =============================================================================================
    // Attributes

    public final int nextItemsCount;
    public final int previousItemsCount;



    // =============================================================================================
    // Enum constructor

    DisplayType(
            int pNextListMaxSize,
            int pPreviousListMaxSize
    ) {
        nextItemsCount = pNextListMaxSize;
        previousItemsCount = pPreviousListMaxSize;
    }



    // =============================================================================================
    // Constants

    @SuppressWarnings("WeakerAccess")
    class ItemCounts {

        /**
         * Both constants reference these values; changing one resizes every screen using the
         * matching layout.
         */
        static final int NEXT_LIST_MAX_SIZE = 2;
        static final int PREVIOUS_LIST_MAX_SIZE = 5;

    }
}

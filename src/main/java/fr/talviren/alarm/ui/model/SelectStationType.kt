package fr.talviren.alarm.ui.model

/**
 * User interface type for selecting an item (here a station).
 */
enum class SelectStationType {
    /**
     * Ordinals follow declaration order, so reordering changes what stored ordinals map to.
     */
    SPINNER,
    RADIO_BUTTON;

    companion object {
        fun defaultType(): SelectStationType = SPINNER

        /**
         * Any out-of-range ordinal, including a negative one, falls back to SPINNER.
         */
        fun fromOrdinal(ordinal: Int): SelectStationType {
            return try {
                values()[ordinal]
            } catch (e: ArrayIndexOutOfBoundsException) {
                defaultType()
            }
        }
    }
}

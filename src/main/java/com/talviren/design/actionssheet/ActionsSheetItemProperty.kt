package com.talviren.design.actionssheet

import com.talviren.design.R

/**
 * Base class that defines actions sheet item properties.
 */
sealed class ActionsSheetItemProperty(open val type: Type) {

    /**
     * Item type.
     */
    enum class Type { HEADER, FOOTER, SEPARATOR, ACTION }

    /**
     * Header item properties.
     */
    data class Header(
        val title: String?,
        val subTitle: String?,
        val artUri: String?,
        val artFallbackUrl: String?,
    ) : ActionsSheetItemProperty(Type.HEADER)

    /**
     * Base class for footer and interactive items properties.
     * @property labelResId Label string resource identifier.
     */
    sealed class Action(override val type: Type, open val labelResId: Int) :
        ActionsSheetItemProperty(type) {
        /**
         * Footer item properties.
         */
        object CloseProperty : Action(Type.FOOTER, labelResId = R.string.actions_sheet_close_label)

        /**
         * Interactive item properties.
         * @property iconResId Icon drawable resource identifier.
         * @property isEnabled Whether the item is enabled.
         */
        abstract class Contextual(
            open val iconResId: Int,
            override val labelResId: Int,
            val isEnabled: Boolean = true,
        ) : Action(Type.ACTION, labelResId)
    }

    /**
     * Separator item properties
    */
    object SeparatorProperty : ActionsSheetItemProperty(Type.SEPARATOR)
}

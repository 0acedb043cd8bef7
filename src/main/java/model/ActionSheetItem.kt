/*
 * Contents of a modal bottom sheet. One variant lists menu rows, the other lists single-choice
 * filter groups that report their choices through OnFilterListener. Both carry the dismissal
 * action.
 */
package model

import bottomsheet.BottomSheetHeaderState
import com.talviren.design.utils.ClickAction
import sheetmodel.FilterOption
import textresource.TextResource

/**
 * What an ActionSheetModalHostState shows in its bottom sheet; [clickAction] runs when the sheet
 * is dismissed.
 */
interface ActionSheetItem {
    /**
     * Null means dismissing the sheet runs nothing.
     */
    val clickAction: ClickAction?

    /** A header, the menu rows, then a footer button that closes the sheet. */
    data class BottomActionSheetListItem(
        val header: BottomSheetHeaderState,
        val actionSheetMenuItems: List<sheetmodel.ActionSheetItem>,
        val footer: TextResource,
        override val clickAction: ClickAction? = null,
    ) : ActionSheetItem

    /** A titled sheet of single-choice groups (group title to its options) and an apply button. */
    data class BottomActionSheetFilterItem(
        val title: Title,
        val items: Map<String, List<FilterOption.Item>>,
        val icon: TextResource,
        val onFilter: OnFilterListener? = null,
        override val clickAction: ClickAction? = null,
    ) : ActionSheetItem {
        /**
         * Wraps the title's text resource so the filter sheet's title is a type of its own.
         */
        data class Title(val labelRes: TextResource)
    }

    /** Receives the values of the options selected when the filter sheet's button is pressed. */
    fun interface OnFilterListener {
        /**
         * Receives the chosen options as FilterOption values, not as the Item entries of the
         * groups.
         */
        fun onFiltersSelected(filters: List<FilterOption>)
    }
}

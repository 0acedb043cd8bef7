/*
 * Models a list sheet as either None or a list under a header, with an optional close label and a
 * dismiss action. Grouped lists hold ItemGroupUiModel entries, while individual lists hold
 * ItemListSection entries.
 */
package ui.model

import app.ui.model.ActionList
import app.progress.UiAction

interface ItemListUiModel {

    interface HeaderItemListUiModel : ItemListUiModel {
        val header: TitleUiModel
        val closeLabel: String?
        val dismiss: UiAction

        /**
         * Grouped lists hold selectable groups, individual lists hold plain sections; drag and
         * close label default to off.
         */
        data class GroupedItemListUiModel(
            val shouldShowDrag: Boolean = false,
            val items: ActionList<ItemGroupUiModel>,
            override val header: TitleUiModel,
            override val closeLabel: String? = null,
            override val dismiss: UiAction,
        ) : HeaderItemListUiModel

        /**
         * Takes the same fields and defaults as the grouped variant; only the element type of
         * items differs.
         */
        data class IndividualItemListUiModel(
            val shouldShowDrag: Boolean = false,
            val items: ActionList<ItemListSection>,
            override val header: TitleUiModel,
            override val closeLabel: String? = null,
            override val dismiss: UiAction,
        ) : HeaderItemListUiModel

    }


     /**
      * Stands for no list and carries no header or dismiss action.
      */
     data object None : ItemListUiModel
}

package ui.model

import app.progress.ProgressWrapper
import app.progress.UiAction

/**
 * None is the empty case; the header variants always carry a dismiss action.
 */
interface ItemListUiModel {

    interface HeaderItemListUiModel : ItemListUiModel {
        val header: TitleUiModel
        val closeLabel: String?
        val dismiss: UiAction

        /**
         * Grouped and Individual have identical fields, so only the type tells them apart; drag
         * and close label default to off.
         */
        data class Grouped(
            val shouldShowDrag: Boolean = false,
            val items: ProgressWrapper,
            override val header: TitleUiModel,
            override val closeLabel: String? = null,
            override val dismiss: UiAction,
        ) : HeaderItemListUiModel

        data class Individual(
            val shouldShowDrag: Boolean = false,
            val items: ProgressWrapper,
            override val header: TitleUiModel,
            override val closeLabel: String? = null,
            override val dismiss: UiAction,
        ) : HeaderItemListUiModel

    }


     /**
      * A data object gives None value equality and a readable toString.
      */
     data object None : ItemListUiModel
}

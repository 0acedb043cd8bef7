package app.ui.model

import button.ButtonTrayUiModel
import actionbar.ActionBarContent

/**
 * Exactly one footer layout applies at a time; None means no footer, so a screen never needs a
 * nullable footer.
 */
sealed interface FooterZone {

    data class ButtonTrayZone(
        val widget: ButtonTrayUiModel
    ) : FooterZone

    data class PlayWithProgress(
        val content: RowProgressButtonUiModel
    ) : FooterZone

    data class Column(val items: ActionList) : FooterZone

    /**
     * Leading and trailing lists are separate, so either side may be empty without shifting the
     * other.
     */
    data class LeadingAndTrailing(
        val leading: ActionList,
        val trailing: ActionList
    ) : FooterZone

    data class ActionBar(val content: ActionBarContent) : FooterZone

    data object None : FooterZone
}

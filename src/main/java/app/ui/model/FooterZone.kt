package app.ui.model

import button.ButtonTrayUiModel
import app.actionbar.ActionBarContent

/**
 * Exactly one footer layout applies at a time; NoZone.NONE means no footer, so a screen never needs a
 * nullable footer.
 */
sealed interface FooterZone {

    data class ButtonTrayZone(
        val widget: ButtonTrayUiModel
    ) : FooterZone

    data class PlayWithProgressZone(
        val content: RowProgressButtonUiModel
    ) : FooterZone

    data class ColumnZone(val items: ActionList<Accessory>) : FooterZone

    /**
     * Leading and trailing lists are separate, so either side may be empty without shifting the
     * other.
     */
    data class LeadingAndTrailingZone(
        val leading: ActionList<Accessory>,
        val trailing: ActionList<Accessory>
    ) : FooterZone

    data class ActionBarZone(val content: ActionBarContent) : FooterZone

    enum class NoZone : FooterZone { NONE }
}

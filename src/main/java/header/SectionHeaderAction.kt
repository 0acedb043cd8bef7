/*
 * Sealed, so a when over an action covers Primary and Icon exhaustively.
 */
package header

import androidx.annotation.DrawableRes

/** The action at the end of a section header: a titled button or an icon. */
sealed class SectionHeaderAction {
    /**
     * Lets callers run the click without checking which kind they hold.
     */
    abstract val onClick: () -> Unit

    data class Primary(val title: String?, override val onClick: () -> Unit) : SectionHeaderAction()

    data class Icon(@DrawableRes val iconRes: Int, override val onClick: () -> Unit) : SectionHeaderAction()
}

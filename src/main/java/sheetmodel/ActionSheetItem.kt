/*
 * Sealed, so a sheet renderer can match exhaustively on the two row kinds, which share id, icon
 * and title.
 */
package sheetmodel

import com.talviren.design.utils.ClickAction
import textresource.TextResource
import thumbnail.Thumbnail

/**
 * A row of a bottom action sheet: its icon ([Thumbnail.FallbackThumbnail] for none) and title.
 * A [Clickable] row runs its action; a [Selectable] row shows a check mark while selected.
 */
sealed interface ActionSheetItem {
    val id: String
    val icon: Thumbnail?
    val title: TextResource

    /**
     * action is nullable, so a Clickable row may have nothing to run.
     */
    data class Clickable(
        override val id: String,
        override val icon: Thumbnail?,
        override val title: TextResource,
        val action: ClickAction?,
    ) : ActionSheetItem

    /**
     * isSelected is fixed per instance; changing the selection means building a copy.
     */
    data class Selectable(
        override val id: String,
        override val icon: Thumbnail?,
        override val title: TextResource,
        val isSelected: Boolean,
    ) : ActionSheetItem
}

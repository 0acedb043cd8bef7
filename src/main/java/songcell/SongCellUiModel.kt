/*
 * Three exclusive states of the songs sheet. Only Content holds rows and the load-more action.
 */
package songcell

import com.talviren.design.utils.ClickAction
import errorview.ErrorViewProperty

/** What the songs sheet shows: its rows, an error, or the loading placeholders. */
sealed class SongCellUiModel {
    /** The rows; [clickAction] loads more songs once the end of the list shows. */
    data class Content(val songs: List<SongCellItem>, val clickAction: ClickAction) : SongCellUiModel()

    /**
     * Replaces the whole sheet, unlike an error row inside the list.
     */
    data class Error(val error: ErrorViewProperty) : SongCellUiModel()

    data object Loading : SongCellUiModel()
}

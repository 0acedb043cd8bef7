/*
 * A sealed hierarchy of list rows: the list renders each row by its type and keys every row by its
 * id.
 */
package songcell

import com.talviren.design.utils.ClickAction
import errorview.ErrorViewProperty
import trackcell.TrackCellProperty

/**
 * One row of the songs list: a section title, a song, the station header or the error row.
 * [id] keys the row in the list, and [key] hands the same value to the list's key selector.
 */
sealed class SongCellItem {
    abstract val id: String

    /**
     * A getter over id, so key always equals id, and two rows with the same id share one key.
     */
    val key: Any
        get() = id

    data class Title(override val id: String, val title: String) : SongCellItem()

    /**
     * A song; [toggleAction] adds it to or removes it from the favourites, the streaming actions
     * open it on each service (null when the song has no link there).
     */
    data class Song(
        override val id: String,
        val trackCellProperty: TrackCellProperty,
        val toggleAction: ClickAction,
        val spotify: ClickAction? = null,
        val deezer: ClickAction? = null,
        val youtube: ClickAction? = null,
        val appleMusic: ClickAction? = null,
    ) : SongCellItem()

    /** The station header; clicking its logo runs [clickAction]. */
    data class Station(
        override val id: String,
        val title: String,
        val clickAction: ClickAction,
    ) : SongCellItem() {
        /**
         * Lets the header's click handler run the stored action directly.
         */
        fun onClick() = clickAction.onClick()
    }

    /**
     * An error shown as a row inside the list, as opposed to SongCellUiModel.Error, which replaces
     * the whole sheet.
     */
    data class Error(override val id: String, val error: ErrorViewProperty) : SongCellItem()
}

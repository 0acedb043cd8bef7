/*
 * The three states of the sync screen. The UI matches on them to show nothing, the connection
 * sheet, or the connected service with its disconnect row.
 */
package model

import androidx.annotation.DrawableRes
import com.talviren.design.compose.widgets.modal.ModalProperty
import com.talviren.design.utils.ClickAction

/** What the favourite songs sync screen shows: nothing yet, the sync sheet, or the connected service. */
sealed interface SyncUiModel {
    /**
     * Shows nothing.
     */
    data object Idle : SyncUiModel

    /**
     * The connection sheet of the service being synced.
     */
    data class Sheet(val connection: Connection) : SyncUiModel {
        /** The sheet's [modal]; [onDisconnect] runs when the sheet is left (back or close). */
        data class Connection(val modal: ModalProperty, val onDisconnect: ClickAction)
    }

    /**
     * Shows the connected service's icon and texts; onDisconnect runs when its disconnect row is
     * used.
     */
    data class Connected(
        val icon: Icon,
        val title: String,
        val subtitle: String,
        val disconnectTitle: String,
        val disconnectSubtitle: String,
        val onDisconnect: ClickAction,
    ) : SyncUiModel

    /**
     * A drawable resource with an optional spoken description; null gives it none.
     */
    data class Icon(@DrawableRes val resId: Int, val contentDescription: String?)
}

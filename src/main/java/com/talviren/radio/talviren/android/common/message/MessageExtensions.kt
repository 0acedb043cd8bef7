package com.talviren.radio.talviren.android.common.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talviren.design.compose.theming.dialog.ActionSheetModalHostState
import com.talviren.design.compose.theming.dialog.DialogHostState
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHostState
import com.talviren.player.view.PlayerView
import com.talviren.radio.talviren.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import uimessage.UiMessage

/**
 * This function shows [message] in the given snackbar host, above the player when it is collapsed.
 * @param message The UI message to be dispatched
 * @param activity The parent Activity of the display surface of the given message (not mandatory)
 * @param snackbarHostState Snackbar container state to display messages of type "Snackbar" (not mandatory)
 */
private suspend fun dispatchSnackbar(
    message: UiMessage.SnackbarMessage,
    activity: FragmentActivity?,
    snackbarHostState: CompatSnackbarHostState?
) {
    // With a null host the message is dropped without being shown.
    snackbarHostState?.showSnackbar(
        event = message.event,
        messageResId = activity.getCollapsedPlayerHeight()
    )
}

/**
 * Collect all UI messages sent by the given flow according to the display mode of each element of the UI,
 * using the hosts provided by the last given parameters
 * @param messages The Flow to collect to catch UI messages
 * @param activity The parent Activity of the display surface of the collected UI messages
 * @param snackbarHostState Snackbar container state to display messages of type "Snackbar"
 * @param dialogState Dialog container state to display messages of type "Alert dialog"
 * @param actionSheetState Dialog container state to display messages of type "Bottom sheet"
 */
@Composable
internal fun collectMessages(
    messages: Flow<UiMessage>,
    activity: FragmentActivity?,
    snackbarHostState: CompatSnackbarHostState?,
    actionSheetState: ActionSheetModalHostState?,
    dialogState: DialogHostState?
) {

    // Keyed on Unit, so collection starts once when this enters composition and is not restarted
    // when the activity or hosts change. The lambdas keep the values captured at first launch.
    LaunchedEffect(Unit) {

        // collectLatest cancels a show call that is still suspended, such as a visible snackbar,
        // when a newer message arrives, so only the latest message is shown.
        messages.collectLatest { message ->
            when (message) {
                is UiMessage.SnackbarMessage -> dispatchSnackbar(
                    message = message,
                    activity = activity,
                    snackbarHostState = snackbarHostState
                )
                is UiMessage.ActionSheetMessage -> actionSheetState?.showActionSheet(message.content)
                is UiMessage.DialogMessage -> dialogState?.showDialog(message.content)
                is UiMessage.OtherMessage -> {
                    // Nothing is displayed for this message type
                }
            }
        }

    }

}

/**
 * A null activity, or no player view in it, yields null, which means no extra bottom padding.
 */
private fun FragmentActivity?.getCollapsedPlayerHeight(): Int? {

    val playerView = this?.findViewById<PlayerView>(R.id.player_view)
    val playerState = playerView?.getState()
    // Only the collapsed state returns the collapsed height dimension resource. Any other player
    // state returns null.
    return if (playerState == BottomSheetBehavior.STATE_COLLAPSED) {
        R.dimen.view_player_collapsed_height
    } else
        null

}

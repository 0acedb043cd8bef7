/*
 * Turns the sync UiState into the SyncUiModel the screen draws. map picks a modal sheet for
 * Syncing, Failed and Desync, a connected card for Synced, and Idle for Idle. sheet and button
 * build the modal pieces, and every click goes back to the state machine as a SyncEvent through
 * the handler given to the factory. The card's text is resolved to strings through the Context
 * when map runs, while the sheets keep resource ids.
 */
package com.talviren.presentation.sync

import android.content.Context
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.modal.ModalProperty
import com.talviren.design.utils.ClickAction
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event.SyncEvent
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.UiState
import com.talviren.radio.talviren.android.R
import javax.inject.Inject
import model.SyncUiModel
import textresource.TextResource
import thumbnail.Thumbnail

/** Builds the sync screen's UI-model mapper, whose actions go back to [Event]s of the screen. */
class SyncUiMapperFactory @Inject constructor(
    private val context: Context,
) {
    /**
     * Each call returns a new mapper bound to the given handler; the Context is shared.
     */
    fun create(handler: UiEventHandler<Event>) = SyncUiMapper(context, handler)
}

/**
 * Maps the sync state to what the screen shows: the sheet while syncing, after a failure (retry, or
 * install Spotify when it is missing) and to confirm a disconnection; the connected service once
 * synced. Leaving the sheet closes it.
 */
class SyncUiMapper(
    private val context: Context,
    private val handler: UiEventHandler<Event>,
) {
    /**
     * isSpotifyInstalled matters only for Failed; the other states ignore it.
     */
    fun map(state: UiState, isSpotifyInstalled: Boolean): SyncUiModel = when (state) {
        UiState.Idle -> SyncUiModel.Idle
        // The syncing sheet has no buttons, so its close action is the only way out.
        UiState.Syncing -> sheet(R.string.sync_modal_syncing_title, R.string.sync_modal_syncing_description)
        // With Spotify installed, a failure offers Retry; without it, the sheet shows the install
        // text and a button that sends Refresh.
        UiState.Failed -> if (isSpotifyInstalled) {
            sheet(R.string.sync_modal_failed_title, R.string.sync_modal_failed_description, button(R.string.sync_modal_retry, SyncEvent.Retry))
        } else {
            sheet(R.string.sync_modal_failed_title, R.string.sync_modal_install_description, button(R.string.sync_modal_install_button, SyncEvent.Refresh))
        }
        is UiState.Desync -> sheet(
            R.string.sync_modal_desync_title,
            R.string.sync_modal_desync_description,
            button(R.string.sync_modal_disconnect, SyncEvent.Disconnect),
            button(R.string.sync_modal_cancel, SyncEvent.CloseModal(), ButtonType.TERTIARY),
        )
        // Unlike the sheets, the card's text is read from resources here.
        UiState.Synced -> SyncUiModel.Connected(
            icon = SyncUiModel.Icon(R.drawable.vd_plateform_spotify, null),
            title = context.getString(R.string.settings_songs_sync_summary_spotify),
            subtitle = context.getString(R.string.sync_connected_subtitle),
            disconnectTitle = context.getString(R.string.sync_disconnect_title),
            disconnectSubtitle = context.getString(R.string.sync_disconnect_subtitle),
            onDisconnect = ClickAction { handler.handle(SyncEvent.Connect) },
        )
    }

    /**
     * Buttons keep the order they are passed in; with none, the sheet has only its close action.
     */
    private fun sheet(title: Int, description: Int, vararg buttons: ModalProperty.Button): SyncUiModel.Sheet {
        // One close action serves both the modal's close button and the sheet's onDisconnect; each
        // tap creates a new CloseModal event.
        val close = ClickAction { handler.handle(SyncEvent.CloseModal()) }
        return SyncUiModel.Sheet(
            SyncUiModel.Sheet.Connection(
                modal = ModalProperty.StateDescriptionProperty(
                    thumbnail = Thumbnail.None,
                    title = TextResource.Resource(title),
                    state = ModalProperty.StateDescriptionProperty.StateDescription.Text(TextResource.Resource(description)),
                    buttons = buttons.toList(),
                    closeAction = close,
                ),
                onDisconnect = close,
            ),
        )
    }

    /**
     * Always builds a Primary button; the type only picks the colors and the style, so a TERTIARY
     * cancel button gets the blanked style and a PRIMARY one the filled style.
     */
    private fun button(label: Int, event: Event, type: ButtonType = ButtonType.PRIMARY) = ModalProperty.Button.Primary(
        content = ButtonContent.LabelResContent(TextResource.Resource(label)),
        clickAction = { handler.handle(event) },
        colors = ButtonColors.ByType(type),
        style = if (type == ButtonType.PRIMARY) ButtonStyle.FILLED else ButtonStyle.BLANKED,
    )
}

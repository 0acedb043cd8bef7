/*
 * Routes sync UI events from the state machine to use cases that read, update or delete the
 * Spotify link, and answers by emitting further events through the shared eventHandler. Start and
 * Retry fetch the link entity and emit LaunchLink with an intent and a LinkResultAction holding
 * that same eventHandler. Sync writes the returned code and state through the update use case and
 * reports the outcome as UpdateSync. Disconnect deletes the link and reports DesyncResult, which
 * this handler then treats like closing the modal without a delete.
 */
package com.talviren.presentation.sync.eventhandler

import com.talviren.domain.syncfavoritesongs.usecase.DeleteSpotifyLinkUseCase
import com.talviren.domain.syncfavoritesongs.usecase.GetSpotifyLinkEntityUseCase
import com.talviren.domain.syncfavoritesongs.usecase.UpdateSpotifyLinkUseCase
import com.talviren.domain.utils.extension.orFalse
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event.SyncEvent as SyncUiEvent
import jl.SyncLinkUiMapper
import kl.SyncResult.Handler.Link.LinkResultAction
import kotlinx.coroutines.delay
import ll.SyncNavigator
import com.talviren.data.echoes.sync.dto.SpotifyLinkRequest
import favorite.ResetFavoriteTracksViewCountUseCase
import com.talviren.presentation.UiEventHandler

internal class SyncUserEventHandler(
    private val eventHandler: UiEventHandler<Event>,
    private val syncNavigator: SyncNavigator,
    private val getSpotifyLinkEntityUseCase: GetSpotifyLinkEntityUseCase,
    private val updateSpotifyLinkUseCase: UpdateSpotifyLinkUseCase,
    private val deleteSpotifyLinkUseCase: DeleteSpotifyLinkUseCase,
    private val resetFavoriteTracksViewCountUseCase: ResetFavoriteTracksViewCountUseCase,
    private val syncLinkUiMapper: SyncLinkUiMapper,
) {

    suspend fun handleUiEvent(event: SyncUiEvent) {
        // Events mapped to Unit are accepted but cause no work here.
        when (event) {
            is SyncUiEvent.Reset -> Unit
            is SyncUiEvent.DesyncResult -> handleCloseModal(withDelete = false)
            is SyncUiEvent.CloseModal -> handleCloseModal(withDelete = event.withDelete)

            is SyncUiEvent.Start, is SyncUiEvent.Retry -> handleSyncWithSpotify()
            is SyncUiEvent.Pending,
            is SyncUiEvent.Connecting,
            is SyncUiEvent.Connect,
            is SyncUiEvent.LaunchLink,
            is SyncUiEvent.LaunchInstallLink,
            is SyncUiEvent.Ignored,
            -> Unit

            is SyncUiEvent.Sync -> handleSync(event.result)
            is SyncUiEvent.UpdateSync -> Unit

            is SyncUiEvent.Disconnect -> handleDesync()
            is SyncUiEvent.Refresh -> emitSyncStatus()
        }
    }

    private suspend fun handleCloseModal(withDelete: Boolean) {
        if (withDelete) {
            deleteSpotifyLinkUseCase()
        }
        // The 300 ms wait runs whether or not the delete ran, and always before the sync-enabled
        // check.
        delay(300L)
        // Ignored is emitted only when the check returns exactly false.
        if (syncNavigator.isSyncEnabled() == false) {
            eventHandler.emit(SyncUiEvent.Ignored)
        }
    }

    private suspend fun handleDesync() {
        val isSuccess = deleteSpotifyLinkUseCase().isSuccess

        // The favorite view count is reset only after a successful delete, but DesyncResult is
        // emitted in both cases, carrying the flag.
        if (isSuccess) {
            resetFavoriteTracksViewCountUseCase.reset()
        }

        eventHandler.emit(SyncUiEvent.DesyncResult(isSuccess))
    }

    private fun emitSyncStatus() {
        // Refresh answers with the mapper's install intent and does not query the link.
        eventHandler.emit(SyncUiEvent.LaunchInstallLink(intent = syncLinkUiMapper.installIntent()))
    }

    private suspend fun handleSync(resultUiModel: SyncUiEvent.Sync.ResultUiModel?) {
        // A null model skips the update, so result stays null and is passed through orFalse for
        // the UpdateSync status.
        val result = resultUiModel?.let {
            updateSpotifyLinkUseCase.invoke(
                // The authorization code and state are what the server links the account with.
                SpotifyLinkRequest(
                    accessToken = resultUiModel.code,
                    refreshToken = resultUiModel.state
                )
            ).isSuccess
        }
        eventHandler.emit(SyncUiEvent.UpdateSync(isSuccess = result.orFalse()))
    }

    private suspend fun handleSyncWithSpotify() {
        getSpotifyLinkEntityUseCase().also { result ->
            result.onSuccess { spotifyLinkEntity ->
                eventHandler.emit(
                    SyncUiEvent.LaunchLink(
                        intent = syncLinkUiMapper.linkIntent(
                            spotifyLinkEntity = spotifyLinkEntity
                        ),
                        resultAction = LinkResultAction(eventHandler = eventHandler)
                    )
                )
            }
            // A failed fetch emits Sync with a null result, which handleSync treats as no update.
            result.onFailure {
                eventHandler.emit(SyncUiEvent.Sync(result = null))
            }
        }
    }
}

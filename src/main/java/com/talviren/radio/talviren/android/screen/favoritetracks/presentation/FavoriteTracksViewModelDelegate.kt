/*
 * Handles the favourite-tracks screen's UI events by keeping the selected track id in a state flow
 * and sending one-off actions, deletion snackbars and affiliate navigation, through a shared flow.
 * Favourite changes and syncing run in favoriteSyncScope, UI emissions in viewModelScope and
 * screen analytics in trackingScope, so each kind of work runs apart from the others. A screen
 * toggle changes the favourite through the action delegate and then shows a snackbar. One of the
 * snackbar's callbacks toggles the track again using its favoriteId, and the other pushes a track
 * sync, with a single flag deciding whether that sync runs.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks.presentation

import strings.FavoriteTrackStrings
import snackbar.SnackContentUiModelMapper
import com.talviren.domain.analytic.usecase.TrackFavoriteTracksScreenUseCase
import com.talviren.domain.favorite.FavoriteKind
import com.talviren.domain.favorite.usecase.SynchronizeFavoritesUseCase
import com.talviren.domain.track.model.AffiliateEntity
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.presentation.track.action.TrackActionDelegate
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToAffiliateApp
import com.talviren.radio.talviren.android.screen.base.navigator.To
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import mm.NavigationCommand
import trackmapper.FavoriteTrackUiMapper
import favoritetracksui.FavoriteTracksUiAction
import favoritetracksui.FavoriteTracksUiEvent
import favoritetracksui.TrackShareUiModel
import com.talviren.presentation.UiEventHandler
import com.talviren.domain.track.FavoriteTrackEntity
import com.talviren.domain.track.FavoriteTrackSource

class FavoriteTracksViewModelDelegate(
    private val trackFavoriteTracksScreen: TrackFavoriteTracksScreenUseCase,
    private val trackActionDelegate: TrackActionDelegate,
    private val favoriteTrackUiMapper: FavoriteTrackUiMapper,
    private val snackContentUiModelMapper: SnackContentUiModelMapper,
    private val synchronizeFavoritesUseCase: SynchronizeFavoritesUseCase,
    private val favoriteTrackStrings: FavoriteTrackStrings,
    private val viewModelScope: CoroutineScope,
    private val trackingScope: CoroutineScope,
    private val favoriteSyncScope: CoroutineScope,
) : UiEventHandler<FavoriteTracksUiEvent> {
    private val _uiState = MutableStateFlow<String?>(null)
    /**
     * With no replay or buffer, emit suspends until every current collector has taken the action,
     * and an action emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<FavoriteTracksUiAction>()

    // Set to false after an undo so that the following dismiss does not synchronize
    private var deletionSnackEnabled: Boolean = true

    val uiState: MutableStateFlow<String?> get() = _uiState
    val events: SharedFlow<FavoriteTracksUiAction> get() = _events

    override fun handle(event: FavoriteTracksUiEvent) {
        when (event) {
            is FavoriteTracksUiEvent.TrackIdChanged -> {
                // The delegate receives both the incoming id and the current one, and whatever it
                // returns, null included, becomes the new state.
                _uiState.value = trackActionDelegate.normalizeTrackId(event.trackId, _uiState.value)
            }
            is FavoriteTracksUiEvent.ToggleFavoriteTrack -> {
                // The toggle is launched and not awaited, so the snackbar below is requested
                // without waiting for the favourite change to finish, and the two coroutines may
                // run in either order.
                favoriteSyncScope.launch {
                    trackActionDelegate.onFavoriteTrackToggle(
                        event.track,
                        event.track.trackId,
                        FavoriteTrackSource.Screen,
                    )
                }
                showConfirmationDeletionMessage(event.track)
            }
            is FavoriteTracksUiEvent.RemoveFavoriteTrack -> {
                // This path passes the track's favoriteId as the source and shows no snackbar, so
                // toggling a track back from a snackbar does not open another one.
                favoriteSyncScope.launch {
                    trackActionDelegate.onFavoriteTrackToggle(
                        event.track,
                        event.track.trackId,
                        FavoriteTrackSource.FavoriteUpdateWithId(event.track.favoriteId),
                    )
                }
            }
            is FavoriteTracksUiEvent.SynchronizeOnDismiss -> {
                favoriteSyncScope.launch {
                    // Only the TRACK kind is synchronized, with push enabled.
                    synchronizeFavoritesUseCase(kind = FavoriteKind.TRACK, push = true)
                }
            }
            is FavoriteTracksUiEvent.AffiliateClicked -> {
                // A null affiliate is ignored and emits nothing.
                event.affiliate?.let(::onAffiliateStreamingClicked)
            }
        }
    }

    // region Manage single UiEvent
    fun mapTrackActions(
        trackEntity: FavoriteTrackEntity.FavoriteTracksUiState,
        selectedTrackId: String?,
    ): TrackShareUiModel = favoriteTrackUiMapper.map(trackEntity, selectedTrackId, this)

    private fun getConfirmationDeletionSnackMessage(
        track: FavoriteTrackEntity.FavoriteTracksUiState,
    ): SnackContentUiModel {
        // A trace of the shared flag: the first callback sends RemoveFavoriteTrack and sets the
        // flag to false, so the second callback then skips the sync and resets the flag to true.
        // The next snackbar that gets only the second callback therefore pushes a sync.
        return snackContentUiModelMapper.map(
            favoriteTrackStrings.deletionMessage(),
            {
                handle(FavoriteTracksUiEvent.RemoveFavoriteTrack(track))
                // The flag is one field shared by every snackbar this delegate creates, not one
                // per track.
                deletionSnackEnabled = false
            },
            favoriteTrackStrings.undoLabel(),
            {
                if (deletionSnackEnabled) {
                    handle(FavoriteTracksUiEvent.SynchronizeOnDismiss(track))
                }
                // The reset runs whether or not a sync was sent, so a skip affects only one
                // snackbar.
                deletionSnackEnabled = true
            },
        )
    }

    private fun showConfirmationDeletionMessage(
        track: FavoriteTrackEntity.FavoriteTracksUiState,
    ) {
        // The snackbar model, including callbacks that capture this track, is built inside the
        // coroutine just before it is emitted.
        viewModelScope.launch {
            _events.emit(
                FavoriteTracksUiAction.ShowConfirmationDeletion(
                    getConfirmationDeletionSnackMessage(track),
                ),
            )
        }
    }
    // endregion

    // region Manage AffiliateApp navigation
    fun createAffiliateNavigation(
        affiliateEntity: AffiliateEntity,
        from: NavigationOptions,
    ): NavigationCommand = NavigationCommand(
        To.AffiliateApp(
            NavigationToAffiliateApp(affiliateEntity.url),
        ),
        from,
    )

    private fun onAffiliateStreamingClicked(
        affiliate: AffiliateEntity,
    ) {
        // Affiliate navigation always uses the default navigation options.
        viewModelScope.launch {
            _events.emit(
                FavoriteTracksUiAction.Navigate(
                    createAffiliateNavigation(
                        affiliateEntity = affiliate,
                        from = NavigationOptions.Default,
                    ),
                ),
            )
        }
    }
    // endregion

    // region Track analytics
    fun trackScreen() {
        // Screen tracking is launched and not awaited, so callers never wait on analytics.
        trackingScope.launch { trackFavoriteTracksScreen() }
    }
    // endregion
}

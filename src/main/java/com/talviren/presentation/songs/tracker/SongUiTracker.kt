package com.talviren.presentation.songs.tracker

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.analytic.usecase.TrackFavoriteTrackToggleUseCase
import com.talviren.domain.analytic.usecase.track.TrackTrackScreenUseCase
import ag.ListeningHistoryPage
import gl.SongsUi.SongsUiAction
import gl.SongsUi.SongsUiAction.SongsUiFetchEvent
import gl.SongsUi.SongsUiAction.SongsUserEvent
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.talviren.domain.station.Station
import com.talviren.domain.expression.usecase.ToggleResult
import wi.HistoryItem

/**
 * Tracker usable for the Songs screens.
 */
class SongUiTracker @Inject constructor(
    private val trackFavoriteTrackToggle: TrackFavoriteTrackToggleUseCase,
    private val trackTrackScreen: TrackTrackScreenUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
) {
    private fun trackScreenFromResponse(
        shouldTrack: Boolean,
        station: Station,
        response: Result<ListeningHistoryPage>
    ) {
        // A successful fetch with shouldTrack false sends no view-screen event.
        if (shouldTrack) {
            // Only the first track entry of the page is reported; other item kinds are skipped.
            // Nothing is sent when the fetch failed, the page has no track, or artist or title is
            // null.
            response.getOrNull()?.items
                ?.filterIsInstance<HistoryItem.HistoryTrack>()
                ?.firstOrNull()
                ?.favoriteTrack?.let { song ->
                    song.artist?.let { artist ->
                        song.title?.let { title ->
                            trackTrackScreen(
                                TrackTrackScreenUseCase.TrackAnalytic.ViewScreen(
                                    stationId = station.id,
                                    artist = artist,
                                    title = title
                                )
                            )
                        }
                    }
                }
        }
    }

    private fun trackScreenState(state: SongsUiFetchEvent) {
        // Loading sends nothing; only a successful fetch can send a screen view.
        when (state) {
            is SongsUiFetchEvent.Success -> {
                trackScreenFromResponse(state.shouldTrack, state.station, state.response)
            }
            is SongsUiFetchEvent.Loading -> {
            }
        }
    }

    private fun trackScreenName(screenName: String) {
        trackTrackScreen(
            TrackTrackScreenUseCase.TrackAnalytic.ClickAnalytic.PlayPauseClick(
                screenName = screenName,
            )
        )
    }

    private fun trackScreenAction(action: SongsUserEvent) {
        when (action) {
            is SongsUserEvent.TrackScreenName -> {
                trackScreenName(action.screenName)
            }

            is SongsUserEvent.ScreenNameChanged -> {
                // A screen name change is sent as the same PlayPauseClick event as
                // TrackScreenName.
                trackScreenName(action.screenName)
            }

            is SongsUserEvent.RecentStreamingSelected -> {
                trackTrackScreen(
                    TrackTrackScreenUseCase.TrackAnalytic.ClickAnalytic.RecentStreamingClick(
                        action.stationId,
                        action.streamingType,
                    )
                )
            }

            is SongsUserEvent.ScreenVisible,
            is SongsUserEvent.ScreenHidden,
            is SongsUserEvent.Refresh,
            -> {
            }

            is SongsUserEvent.Unknown -> {
            }
        }
    }

    private fun trackFavoriteToggle(
        station: Station,
        result: ToggleResult,
    ) {
        // Only a completed toggle is reported; errors and ignored toggles send no event.
        when (result) {
            is ToggleResult.Error -> Unit
            ToggleResult.Ignored -> Unit
            is ToggleResult.Toggled -> {
                // addOperation becomes isAdded, so additions and removals are told apart.
                trackFavoriteTrackToggle(
                    TrackFavoriteTrackToggleUseCase.Source.FavoriteTracksScreen(
                        station = station,
                        isAdded = result.addOperation,
                    )
                )
            }
        }
    }

    /**
     * Switches to the default dispatcher for every analytics call and suspends until tracking
     * finishes.
     */
    suspend fun track(action: SongsUiAction) = withContext(dispatchers.default) {
        when (action) {
            is SongsUserEvent -> trackScreenAction(action)
            is SongsUiFetchEvent -> trackScreenState(action)
            is SongsUiAction.FavoriteToggle.Result -> trackFavoriteToggle(
                action.station,
                action.result,
            )

            is SongsUiAction.Ignored -> Unit
            is SongsUiAction.FavoriteToggle.Other -> Unit
        }
    }
}

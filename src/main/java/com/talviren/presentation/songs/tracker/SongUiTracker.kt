/*
 * Maps Songs screen actions to analytics calls and runs them on the default dispatcher. track
 * routes user events, fetch results and favourite-toggle results to private helpers, and each
 * helper sends one analytics event or nothing. Screen views are sent only for SongsFetched results
 * flagged shouldTrack that hold a history track with both artist and title. Favourite analytics
 * are sent only for Toggled results.
 */
package com.talviren.presentation.songs.tracker

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.analytic.usecase.TrackFavoriteTrackToggleUseCase
import com.talviren.domain.analytic.usecase.track.TrackTrackScreenUseCase
import ag.ListeningHistoryPage
import statemachine.SongsUiStateMachine.Event as SongsUiAction
import statemachine.SongsUiStateMachine.Event.SongsUiFetchEvent
import statemachine.SongsUiStateMachine.Event.SongsUserEvent
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.talviren.domain.station.Station
import com.talviren.domain.expression.usecase.ToggleResult
import trackmodel.HistoryItem

/**
 * Tracker usable for the Songs screens.
 */
class SongUiTracker @Inject constructor(
    private val trackFavoriteTrackToggle: TrackFavoriteTrackToggleUseCase,
    private val trackTrackScreen: TrackTrackScreenUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
) {
    /**
     * Only the first HistoryTrack in the page is checked, and other item kinds are skipped.
     * Nothing is sent on failure, on a page with no tracks, or when that track lacks an artist or
     * title. Example: for the page [other item, track A with null artist, track B], firstOrNull
     * picks A, the artist check fails, and B is never tried.
     */
    private fun trackScreenFromResponse(
        shouldTrack: Boolean,
        station: Station,
        response: Result<ListeningHistoryPage<HistoryItem>>
    ) {
        if (shouldTrack) {
            response.getOrNull()?.items
                ?.filterIsInstance<HistoryItem.HistoryTrack>()
                ?.firstOrNull()
                ?.let { song ->
                    song.artist?.let { artist ->
                        song.title?.let { title ->
                            trackTrackScreen.trackScreen(
                                TrackTrackScreenUseCase.TrackAnalytic.ViewScreen(
                                    stationId = station.id,
                                    trackArtist = artist,
                                    trackTitle = title
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * FetchSongs is the request side of a load and sends nothing.
     */
    private fun trackScreenState(state: SongsUiFetchEvent) {
        when (state) {
            is SongsUiFetchEvent.SongsFetched -> {
                trackScreenFromResponse(state.shouldTrack, state.station, state.result)
            }
            is SongsUiFetchEvent.FetchSongs -> {
            }
        }
    }

    /**
     * The screen name is sent as the stationId of a PlayPause click event.
     */
    private fun trackScreenName(screenName: String) {
        trackTrackScreen.trackScreen(
            TrackTrackScreenUseCase.TrackAnalytic.ClickTrackAnalytic.PlayPause(
                stationId = screenName,
            )
        )
    }

    /**
     * TrackScreenName and ScreenNameChanged send the same PlayPause event. RecentStreamingSelected
     * sends a click carrying the station and streaming type. All other user events are silent.
     */
    private fun trackScreenAction(action: SongsUserEvent) {
        when (action) {
            is SongsUserEvent.TrackScreenName -> {
                trackScreenName(action.screenName)
            }

            is SongsUserEvent.ScreenNameChanged -> {
                trackScreenName(action.screenName)
            }

            is SongsUserEvent.RecentStreamingSelected -> {
                trackTrackScreen.trackScreen(
                    TrackTrackScreenUseCase.TrackAnalytic.ClickTrackAnalytic.RecentStreamingClick(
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

            else -> {
            }
        }
    }

    /**
     * Unchanged, NotConnected and Bookmarked are silent, so only a real toggle is counted. This
     * also drops the retry after sign-in, which the event handler reports as Unchanged.
     */
    private fun trackFavoriteToggle(
        station: Station,
        result: ToggleResult,
    ) {
        when (result) {
            ToggleResult.Unchanged -> Unit
            ToggleResult.NotConnected, ToggleResult.Bookmarked -> Unit
            is ToggleResult.Toggled -> {
                // The new favourite state becomes isAddOperation, so additions and removals are told apart.
                trackFavoriteTrackToggle(
                    TrackFavoriteTrackToggleUseCase.Source.FavoriteTracksScreen(
                        stationEntity = station,
                        isAddOperation = result.isFavorite,
                    )
                )
            }
        }
    }

    /**
     * Suspends until the chosen helper finishes on the default dispatcher. Action types not
     * matched above fall to else and send nothing.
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
            else -> Unit
        }
    }
}

/*
 * Reduces the current state and one event to the next state. It is a pure function with no side
 * effects, so fetching, playback, navigation and messages must be driven elsewhere from the same
 * events. Start moves to Loading, a fetched page builds or extends Content, and player and
 * favourite updates only patch a Content that already exists. Any event it does not match returns
 * the old state unchanged, so the order of events decides the result.
 */
package statemachine

import ag.ListeningHistoryPage
import com.talviren.domain.expression.usecase.ToggleResult
import com.talviren.domain.station.Station
import com.talviren.domain.track.FavoriteTrackEntity.FavoriteTracksUiState
import com.talviren.domain.track.model.AffiliateEntity.StreamingType
import com.talviren.radio.talviren.android.screen.base.navigator.AccountNavigationTarget
import javax.inject.Inject
import player.PlayerStateEntity
import trackmodel.HistoryItem
import uimessage.UiMessage

/**
 * The songs sheet of a station: the station is fetched, then its track history page by page; the
 * player state and the favourite tracks keep the shown rows up to date.
 */
class SongsUiStateMachine @Inject constructor() {

    /**
     * Events are grouped by their source: user actions, fetch results, messages and live updates.
     * Only a few of them change the state.
     */
    sealed interface Event {
        sealed interface SongsUserEvent : Event {
            /**
             * Moves to Loading, whatever was shown before.
             */
            data class Start(val stationId: String) : SongsUserEvent
            data class FetchStation(val id: String) : SongsUserEvent
            data class RefreshStation(val id: String) : SongsUserEvent
            /** The next page of songs, from [query] (the page cursor, null for the first). */
            data class FetchSongs(val station: Station, val query: String?) : SongsUserEvent
            data class ToggleFavorite(val station: Station, val track: FavoriteTracksUiState) : SongsUserEvent
            data class PlayLive(val id: String) : SongsUserEvent
            data object StopLive : SongsUserEvent
            data class Navigate(val destination: AccountNavigationTarget) : SongsUserEvent
            data class TrackScreenName(val screenName: String) : SongsUserEvent
            data class ScreenNameChanged(val screenName: String) : SongsUserEvent
            data class RecentStreamingSelected(val stationId: String, val streamingType: StreamingType) : SongsUserEvent
            data object ScreenVisible : SongsUserEvent
            data object ScreenHidden : SongsUserEvent
            data object Refresh : SongsUserEvent
            data object Unknown : SongsUserEvent
        }

        /**
         * Results of looking up the station and fetching a page. These drive every move into
         * Content or Error.
         */
        sealed interface SongsUiFetchEvent : Event {
            /** A null station could not be found. */
            data class FetchSongs(val station: Station?) : SongsUiFetchEvent
            data class SongsFetched(
                val station: Station,
                val result: Result<ListeningHistoryPage<HistoryItem>>,
                val shouldTrack: Boolean,
            ) : SongsUiFetchEvent
        }

        sealed interface SongsUiMessageEvent : Event {
            data class ShowMessage(val message: () -> UiMessage) : SongsUiMessageEvent
        }

        sealed interface SongsUiOtherEvent : Event

        /**
         * Live updates from the player and the favourites. They change only an existing Content
         * and are dropped in every other state.
         */
        sealed interface SongsUiUpdateEvent : SongsUiOtherEvent {
            data class PlayerChanged(val playerState: PlayerStateEntity) : SongsUiUpdateEvent
            data class FavoritesChanged(val favoriteTrackIds: Set<String>) : SongsUiUpdateEvent
        }

        /**
         * Not matched by recomputeState, so a toggle result leaves the state unchanged.
         */
        sealed interface FavoriteToggle : SongsUiOtherEvent {
            data class Result(val station: Station, val result: ToggleResult) : FavoriteToggle
            data object Other : FavoriteToggle
        }

        data object Ignored : SongsUiOtherEvent
    }

    /**
     * Initial is left only by an event: Start, a fetch, or a fetched page.
     */
    sealed interface State {
        data object Initial : State
        data object Loading : State
        data object Error : State

        /** The songs fetched so far; [nextCursor] is null once the last page is in. */
        data class Content(
            val station: Station,
            val items: List<HistoryItem>,
            val nextCursor: String?,
            val playerState: PlayerStateEntity? = null,
        ) : State
    }

    /**
     * Only Start, RefreshStation, the two fetch events, PlayerChanged and FavoritesChanged are
     * matched. Everything else, including PlayLive, ToggleFavorite and ShowMessage, keeps the old
     * state.
     */
    fun recomputeState(oldState: State, event: Event): State = when (event) {
        is Event.SongsUserEvent.Start -> State.Loading
        // A refresh fetches the first page again, so it must replace the songs shown.
        is Event.SongsUserEvent.RefreshStation ->
            if (oldState is State.Content && oldState.station.id == event.id) oldState.copy(nextCursor = null) else oldState
        is Event.SongsUiFetchEvent.FetchSongs -> when {
            // A failed station lookup gives Error even when songs are already on screen.
            event.station == null -> State.Error
            // With songs already on screen, a new fetch keeps them visible instead of dropping
            // back to Loading.
            oldState is State.Content -> oldState
            else -> State.Loading
        }
        is Event.SongsUiFetchEvent.SongsFetched -> {
            // A failed result gives null here.
            val page = event.result.getOrNull()
            // Example: Content for station A with 20 items and cursor c1, then a page for A with
            // 20 items and cursor c2, gives 40 items and c2. A page for station B, or any page
            // after the cursor has become null, replaces the list instead.
            when {
                // A failed fetch keeps the songs already shown, and becomes Error only when
                // nothing was shown.
                page == null -> if (oldState is State.Content) oldState else State.Error
                // A next page of the same station is added below the songs already shown.
                oldState is State.Content && oldState.station.id == event.station.id && oldState.nextCursor != null ->
                    oldState.copy(items = oldState.items + page.items, nextCursor = page.nextCursor)
                else -> State.Content(event.station, page.items, page.nextCursor)
            }
        }
        is Event.SongsUiUpdateEvent.PlayerChanged ->
            if (oldState is State.Content) oldState.copy(playerState = event.playerState) else oldState
        is Event.SongsUiUpdateEvent.FavoritesChanged ->
            if (oldState is State.Content) {
                // Rewrites every track's isFavorite from the set, so a track missing from the set
                // becomes not favourite. The station, cursor and player state are kept.
                oldState.copy(
                    items = oldState.items.map { item ->
                        if (item is HistoryItem.HistoryTrack) {
                            item.copy(track = item.track.copy(isFavorite = item.track.trackId in event.favoriteTrackIds))
                        } else {
                            // Items that are not tracks pass through unchanged.
                            item
                        }
                    },
                )
            } else {
                // Before any content exists, the favourite set is not stored, so the first page
                // keeps its own isFavorite values.
                oldState
            }
        else -> oldState
    }
}

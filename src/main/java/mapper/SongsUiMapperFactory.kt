/*
 * A factory hands each songs sheet a SongsUiMapper tied to that sheet's event handler. The mapper
 * turns each State into a SongCellUiModel. Loading and Initial give a spinner and Error gives a
 * fixed network error view. Content gives a list whose click actions send SongsUserEvents back
 * through that same handler.
 */
package mapper

import com.talviren.design.utils.ClickAction
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.R
import errorview.ErrorViewProperty
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import songcell.SongCellItem
import songcell.SongCellUiModel
import statemachine.SongsUiStateMachine.Event
import statemachine.SongsUiStateMachine.Event.SongsUserEvent
import statemachine.SongsUiStateMachine.State
import textresource.TextResource
import thumbnail.Thumbnail
import trackcell.TrackCellProperty
import trackmodel.HistoryItem

/** Builds the songs sheet's UI-model mapper, whose actions go back to [Event]s of the sheet. */
class SongsUiMapperFactory @Inject constructor() {
    /**
     * A new mapper is built per call, so each sheet's actions reach only its own handler.
     */
    fun create(handler: UiEventHandler<Event>) = SongsUiMapper(handler)
}

/**
 * Maps the songs sheet's state to what it shows: the station header, then a row per song (its air
 * time, a favourite toggle) or section title; reaching the end of the list asks for the next page.
 */
class SongsUiMapper(private val handler: UiEventHandler<Event>) {
    /**
     * Formats on a 24-hour clock with hours and minutes only; the zone is chosen at each format
     * call.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Matches what map returns for Initial, so a screen that has not mapped a state yet shows the
     * same spinner.
     */
    fun initialState(): SongCellUiModel = SongCellUiModel.Loading

    fun map(state: State): SongCellUiModel = when (state) {
        State.Initial, State.Loading -> SongCellUiModel.Loading
        // Any failure shows the same network error view, whatever caused it.
        State.Error -> SongCellUiModel.Error(
            ErrorViewProperty(
                image = Thumbnail.DrawableThumbnail(R.drawable.img_empty_api_down, null),
                title = TextResource.Resource(R.string.error_network_title),
                description = TextResource.Resource(R.string.error_network_message),
            ),
        )
        is State.Content -> {
            // The values read here are captured by the click actions below, so each action works
            // on the state this model was built from; a later state builds new actions.
            val station = state.station
            // The player's current item is the station's live while it plays it.
            val isLivePlaying = state.playerState?.uuid == station.id
            // The header is always the first row, even when the station has no songs.
            val header = SongCellItem.Station(
                id = station.id,
                title = station.title,
                clickAction = ClickAction {
                    // Tapping the header toggles the live stream. If the player's item id equals
                    // the station id, the tap stops it; otherwise it asks to play that station.
                    handler.handle(if (isLivePlaying) SongsUserEvent.StopLive else SongsUserEvent.PlayLive(station.id))
                },
            )
            // A section's id comes from its position, so it changes when rows above it move. A
            // song's id joins its track id and air time, so a track aired twice gets two distinct
            // ids. A song with no air time gets an id ending in "-null" and shows no time.
            val rows = state.items.mapIndexed { index, item ->
                when (item) {
                    is HistoryItem.HistorySection -> SongCellItem.Title(id = "title-$index", title = item.title)
                    is HistoryItem.HistoryTrack -> SongCellItem.Song(
                        id = "${item.track.trackId}-${item.startTime}",
                        trackCellProperty = TrackCellProperty.Detailed(
                            track = TrackCellProperty.Track(
                                title = item.title,
                                subtitle = item.artist,
                                description = null,
                                time = item.startTime?.let {
                                    // startTime is read as epoch seconds and shown in the device's
                                    // current zone.
                                    timeFormatter.format(Instant.ofEpochSecond(it).atZone(ZoneId.systemDefault()))
                                },
                                image = item.imageUrl,
                                isFavorite = item.track.isFavorite,
                                contentDescription = listOfNotNull(item.title, item.artist).joinToString(", "),
                                favoriteDescription = null,
                            ),
                            metadata = null,
                        ),
                        toggleAction = ClickAction { handler.handle(SongsUserEvent.ToggleFavorite(station, item.track)) },
                    )
                }
            }
            // Rows keep the order of state.items, after the header.
            SongCellUiModel.Content(
                songs = listOf(header) + rows,
                clickAction = ClickAction {
                    // With no nextCursor this action does nothing, so reaching the end of the last
                    // page asks for nothing more.
                    state.nextCursor?.let { handler.handle(SongsUserEvent.FetchSongs(station, it)) }
                },
            )
        }
    }
}

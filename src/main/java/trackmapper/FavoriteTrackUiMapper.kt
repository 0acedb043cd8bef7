/*
 * Builds a favourite-track row model whose selection state and clicks are routed to an event
 * handler.
 */
package trackmapper

import com.talviren.domain.track.FavoriteTrackEntity.FavoriteTracksUiState
import com.talviren.presentation.UiEventHandler
import favoritetracksui.FavoriteTracksUiEvent
import favoritetracksui.TrackShareUiModel
import javax.inject.Inject

/** Builds a favourite tracks row whose clicks are sent to [handler] as UI events. */
class FavoriteTrackUiMapper @Inject constructor() {
    /**
     * A row is selected when trackId equals selectedTrackId, so a null selection selects nothing
     * unless trackId is also null. Both click lambdas capture this track for their event.
     */
    fun map(
        track: FavoriteTracksUiState,
        selectedTrackId: String?,
        handler: UiEventHandler<FavoriteTracksUiEvent>,
    ) = TrackShareUiModel(
        track = track,
        isSelected = track.trackId == selectedTrackId,
        onClick = { handler.handle(FavoriteTracksUiEvent.TrackIdChanged(track.trackId)) },
        onFavoriteClick = { handler.handle(FavoriteTracksUiEvent.ToggleFavoriteTrack(track)) },
    )
}

/*
 * User actions on the favourite tracks screen, each carrying the track state or the affiliate it
 * concerns.
 */
package favoritetracksui

import com.talviren.domain.track.FavoriteTrackEntity.FavoriteTracksUiState
import com.talviren.domain.track.model.AffiliateEntity

/** What the user does on the favourite tracks screen. */
sealed class FavoriteTracksUiEvent {
    /** A track was selected (or unselected when it was the selected one). */
    data class TrackIdChanged(val trackId: String) : FavoriteTracksUiEvent()

    /**
     * Toggles the favourite flag of the given row's track.
     */
    data class ToggleFavoriteTrack(val track: FavoriteTracksUiState) : FavoriteTracksUiEvent()

    /** The undo of a removal: the track is written back under its favourite entry. */
    data class RemoveFavoriteTrack(val track: FavoriteTracksUiState) : FavoriteTracksUiEvent()

    /**
     * Asks for the given track to be synchronized once a dismissal happens.
     */
    data class SynchronizeOnDismiss(val track: FavoriteTracksUiState) : FavoriteTracksUiEvent()

    /**
     * The affiliate may be null.
     */
    data class AffiliateClicked(val affiliate: AffiliateEntity?) : FavoriteTracksUiEvent()
}

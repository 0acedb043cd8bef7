package favoritetracksui

import com.talviren.domain.track.FavoriteTrackEntity.FavoriteTracksUiState

/**
 * One row of the favourite tracks list: the [track], whether it is the selected one, and the
 * actions its clicks run.
 */
data class TrackShareUiModel(
    val track: FavoriteTracksUiState,
    val isSelected: Boolean,
    val onClick: () -> Unit,
    val onFavoriteClick: () -> Unit,
)

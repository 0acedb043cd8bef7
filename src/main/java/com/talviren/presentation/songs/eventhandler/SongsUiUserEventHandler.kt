package com.talviren.presentation.songs.eventhandler

import ni.Station
import wi.FavoriteTracks.FavoriteTrackEntity

private suspend fun SongsUiUserEventHandler.startListeningToUserAuthenticationAction(
    station: Station,
    favoriteTrack: FavoriteTrackEntity,
) {
    // Delegates to toggleFavorite with the third argument always set to true.
    toggleFavorite(station, favoriteTrack, true)
}

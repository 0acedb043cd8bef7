/*
 * Lists the external services that favorite songs can sync with; there is one entry.
 */
package com.talviren.domain.syncfavoritesongs.model;

public enum FavoriteSongsService {
    Spotify;
}

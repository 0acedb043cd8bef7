/*
 * Names the library sections, from listening history to favorite tracks.
 */
package com.talviren.domain.library.usecase;

public enum LibraryFeature {
    ListeningHistory,
    Downloads,
    FavoritePodcasts,
    Bookmarks,
    FavoriteTracks,
}

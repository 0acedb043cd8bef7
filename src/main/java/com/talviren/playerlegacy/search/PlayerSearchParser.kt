/*
 * Declares one suspending operation that resolves an optional play-from-search request into media
 * browser items under a given path.
 */
package com.talviren.playerlegacy.search

import android.support.v4.media.MediaBrowserCompat

import com.talviren.player.provider.search.PlayParams

/**
 * Turns a play-from-search request (query or uri) into the browser items to play under [path].
 */
interface PlayerSearchParser {
    suspend fun parse(path: String, search: PlayParams?): List<MediaBrowserCompat.MediaItem>
}

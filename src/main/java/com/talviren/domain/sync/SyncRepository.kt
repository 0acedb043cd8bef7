/*
 * Links the account to Spotify; the link is read as a non-null SpotifyLink and written from a
 * data-layer request type.
 */
package com.talviren.domain.sync

import com.talviren.data.echoes.sync.dto.SpotifyLinkRequest

/**
 * Link between the account and a streaming service (Spotify) for syncing favourite songs.
 */
interface SyncRepository {
    fun isSpotifyInstalled(): Boolean

    suspend fun getSpotifyLink(): SpotifyLink

    suspend fun updateSpotifyLink(request: SpotifyLinkRequest)

    suspend fun deleteSpotifyLink()
}

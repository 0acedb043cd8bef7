/*
 * Saves a media's metadata string and removes it again by media id.
 */
package domain

import app.player.Media

/**
 * Stores the player metadata of downloaded media.
 */
interface MetadataStore {
    fun save(media: Media, appMetadata: String)
    fun remove(mediaId: String)
}

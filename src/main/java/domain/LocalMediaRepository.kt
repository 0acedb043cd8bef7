/*
 * Loads a device-stored media by id and returns a builder rather than a finished media.
 */
package domain

import app.player.MediaId
import item.builder.MediaBuilder

/**
 * Media stored on the device (downloaded episodes).
 */
interface LocalMediaRepository {
    suspend fun load(mediaId: MediaId): MediaBuilder
}

/*
 * Looks up the app metadata text stored for one media id. Through executeAsOne, a missing row
 * throws.
 */
package app.media

import db.metadata.MetadataQueries

class DownloadMetadataReader(
    private val downloadDatabase: MetadataQueries
) {
    fun readAppMetadata(mediaId: String): String {
        return downloadDatabase.metadataQueries().selectById(mediaId).executeAsOne().appMetadata
    }
}

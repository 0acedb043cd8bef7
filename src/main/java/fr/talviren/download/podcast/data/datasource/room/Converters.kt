/*
 * Lets Room store a DownloadStatus as its enum name text and read it back.
 */
package fr.talviren.download.podcast.data.datasource.room

import android.arch.persistence.room.TypeConverter

import fr.talviren.download.model.DownloadStatus

/**
 * Download Room data type Converters
 */
internal class Converters {

    @TypeConverter
    fun toName(status: DownloadStatus) = status.name

    /**
     * Unknown names make valueOf throw.
     */
    @TypeConverter
    fun toStatus(name: String): DownloadStatus = DownloadStatus.valueOf(name)
}

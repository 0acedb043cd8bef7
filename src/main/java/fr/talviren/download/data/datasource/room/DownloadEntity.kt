/*
 * One row of the download table, keyed by id. The file and art paths stay null, and the two times
 * stay 0, until a value is given.
 */
package fr.talviren.download.data.datasource.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "download")
data class DownloadEntity(
    @PrimaryKey val id: String,
    val url: String,
    val label: String,
    val status: Int,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val fetchDownloadId: Int,
    val filePath: String? = null,
    val artPath: String? = null,
    val creationTime: Long = 0L,
    val downloadedTime: Long = 0L
)

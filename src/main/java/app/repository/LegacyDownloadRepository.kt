/*
 * Lists legacy entries and their files, saves each entry with new metadata, and deletes files by
 * path. Only deleteFile runs without suspending.
 */
package app.repository

import app.builder.LegacyDownload
import app.update.DownloadMetadata
import java.io.File

/**
 * Downloads kept by the previous app version (DownloadRepository implements it; DownloadUseCase
 * migrates them at start, listing them with getAll).
 */
interface LegacyDownloadRepository {
    fun deleteFile(filePath: String)

    suspend fun saveDownload(item: LegacyDownload, downloadMetaData: DownloadMetadata)

    suspend fun getDownloadFiles(): List<File>

    suspend fun getAll(): List<LegacyDownload>
}

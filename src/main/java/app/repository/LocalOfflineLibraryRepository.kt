/*
 * A flow of nullable sections; the downloads implementation emits null when its list fails to
 * build.
 */
package app.repository

import app.builder.ContentSection
import kotlinx.coroutines.flow.Flow

/**
 * The library shown while offline (DownloadsOfflineLibraryRepository implements it).
 */
interface LocalOfflineLibraryRepository {
    fun getOfflineLibrary(): Flow<ContentSection?>
}

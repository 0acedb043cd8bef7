/*
 * Declares the download storage setting with a factory that builds its one implementation from a
 * Context; values are read and written by plain calls, while changes can be observed as a Flow.
 */
package fr.talviren.download.podcast.data.repository

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * Download settings: whether downloads are stored on the SD card.
 */
interface SettingsRepository {

    fun setStorageOnSdCard(usingSdCard: Boolean)

    fun isStorageOnSdCard(): Boolean

    /**
     * The current value, then each change of it.
     */
    fun getSettingsFlow(): Flow<Boolean>

    companion object {
        fun create(context: Context): SettingsRepository = SettingsRepositoryImpl(context)
    }
}

/*
 * Streams every StateUpdate, and separately a debounced flow of string lists.
 */
package app.repository

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow

interface DownloadUpdatesRepository {
    fun observeAll(): Flow<StateUpdate>

    fun observeAllDebounced(): Flow<List<String>>
}

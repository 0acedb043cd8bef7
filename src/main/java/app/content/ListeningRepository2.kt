/*
 * Stores listening progress in the SQLDelight history database and reads it back as
 * ContentUpdate.ProgressUpdate values through ListeningHistoryMapper. The suspending calls run
 * their queries on Dispatchers.IO, while findListening and history run on the caller's thread.
 * listeningFlow starts eagerly in the given scope when the object is built. It holds an empty list
 * until the first database emission and the latest mapped history after that.
 */
package app.content

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import history.HistoryDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import app.mapper.ListeningHistoryMapper
import app.builder.ContentUpdate
import app.repository.LocalListeningHistoryRepository
import app.repository.LocalListeningHistoryStateRepository
import app.repository.LocalListeningSyncStateRepository

class ListeningRepository2(
    private val appDatabase: HistoryDatabase,
    private val listeningMapper: ListeningHistoryMapper,
    coroutineScope: CoroutineScope
) : LocalListeningHistoryRepository,
    LocalListeningHistoryStateRepository,
    LocalListeningSyncStateRepository {

    /**
     * This holds a dispatcher, not a scope, and it is used both by mapToList and by every
     * withContext below.
     */
    private val scope = Dispatchers.IO
    /**
     * asFlow emits again whenever SQLDelight notifies this query of a change, and mapToList runs
     * the query on IO. stateIn then keeps only the newest mapped list.
     */
    private val listeningFlow = appDatabase.listeningHistoryQueries
        .getHistory()
        .asFlow()
        .mapToList(scope)
        .map { listenHistory ->
            listenHistory.map {
                listeningMapper.mapListeningHistory(it)
            }
        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, emptyList())

    /**
     * Returns null when no row matches contentId; executeAsOneOrNull throws if the query returns
     * more than one row.
     */
    override fun findListening(contentId: String): ContentUpdate.ProgressUpdate? {
        val localListeningHistory = appDatabase
            .listeningHistoryQueries
            .getListening(contentId)
            .executeAsOneOrNull()
        return localListeningHistory?.let {
            listeningMapper.mapListeningHistory(it)
        }
    }

    /**
     * Queries the database on every access instead of reading the cached listeningFlow value.
     */
    override val history: List<ContentUpdate.ProgressUpdate>
        get() = appDatabase
            .listeningHistoryQueries
            .getHistory()
            .executeAsList()
            .map {
                listeningMapper.mapListeningHistory(it)
            }

    override suspend fun getProgressUpdates(): List<ContentUpdate.ProgressUpdate> {
        // Moves the blocking history read off the caller's thread.
        return withContext(scope) {
            history
        }
    }

    override suspend fun delete(contentId: String) {
        withContext(scope) {
            appDatabase.listeningHistoryQueries.deleteByContentId(contentId)
        }
    }

    override suspend fun getEntry(contentId: String): ContentUpdate.ProgressUpdate? {
        return withContext(scope) {
            findListening(contentId)
        }
    }

    override suspend fun clearHistory() {
        withContext(scope) {
            appDatabase.listeningHistoryQueries.deleteAll()
        }
    }

    override suspend fun updateProgress(listening: ContentUpdate.ProgressUpdate) {
        withContext(scope) {
            // Time is stored as epoch milliseconds and progress is truncated to whole seconds, so
            // 90.7 seconds of progress is saved as 90.
            appDatabase.listeningHistoryQueries.insertHistory(
                listening.contentId,
                listening.updateTime.toEpochMilliseconds(),
                listening.progress.inWholeSeconds
            )
        }
    }

    /**
     * Every caller gets the same shared StateFlow rather than a new query flow.
     */
    override fun getListeningFlow(): Flow<List<ContentUpdate.ProgressUpdate>> {
        return listeningFlow
    }
}

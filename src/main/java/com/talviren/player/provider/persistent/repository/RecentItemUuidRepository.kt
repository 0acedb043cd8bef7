/*
 * Keeps recent item uuids in the database and mirrors them in a volatile list, so the getters
 * answer without suspending. The constructor starts an IO load, and the getters return an empty
 * list until that load finishes. insert and deleteAll change the database first and then the
 * mirror. A historyMaxCount of 0 turns off both inserting and getRecentItemUuids.
 */
package com.talviren.player.provider.persistent.repository

import android.content.Context
import com.talviren.player.coroutine.PlayerCoroutineScope
import com.talviren.player.provider.implementation.repository.RecentsRepository
import com.talviren.player.provider.persistent.repository.datastore.PersistentDatabase
import com.talviren.player.provider.persistent.repository.datastore.RecentItemUuidDao
import com.talviren.player.provider.persistent.repository.datastore.RecentItemUuidEntity

class RecentItemUuidRepository(
    coroutineScope: PlayerCoroutineScope,
    context: Context,
    private val historyMaxCount: Int,
    persistentDatabase: PersistentDatabase = PersistentDatabase.getInstance(context)
) : RecentsRepository {
    private val recentItemUuidDao: RecentItemUuidDao = persistentDatabase.recentItemUuidDao()

    // In-memory copy of the stored uuids, refreshed from the database after each change
    @Volatile
    private var recentItemUuids: List<String> = emptyList()

    init {
        coroutineScope.launchOnIO {
            syncMemoryFromDb()
        }
    }

    private suspend fun syncMemoryFromDb() {
        recentItemUuids = recentItemUuidDao.getAll().map { it.uuid }
    }

    /**
     * Even if rows were stored earlier, a limit of 0 hides them here.
     */
    override fun getRecentItemUuids(): List<String> = if (historyMaxCount == 0) {
        emptyList()
    } else {
        recentItemUuids
    }

    override fun getFirstItemUuids(): String? = recentItemUuids.firstOrNull()

    override suspend fun deleteAll() {
        recentItemUuidDao.deleteAll()
        recentItemUuids = emptyList()
    }

    override suspend fun insert(uuid: String) {
        if (historyMaxCount == 0) {
            return
        }
        recentItemUuidDao.insertOrReplace(uuid.toEntity())
        // With a limit of 50, the 51st row makes the count 51, which triggers
        // deleteOverSizeLimit(50).
        if (recentItemUuidDao.count() > historyMaxCount) {
            recentItemUuidDao.deleteOverSizeLimit(historyMaxCount)
        }
        // Reloads after any trimming, so the mirror matches the rows the database kept.
        syncMemoryFromDb()
    }

    /**
     * Stamps each insert with the current wall-clock time in milliseconds.
     */
    private fun String.toEntity(): RecentItemUuidEntity = RecentItemUuidEntity(
        uuid = this,
        updateTimeMs = System.currentTimeMillis()
    )
}

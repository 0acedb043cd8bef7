/*
 * Stores playable items through the DAO from PersistentDatabase and converts between PlayableItem
 * and PlayableItemEntity with PlayableItemEntity.Mapper. Reads turn entities into PlayableItem
 * values, and writes turn items into entities before a single DAO call. The only state is the DAO
 * and the mapper, so calls need no particular order.
 */
package com.talviren.player.provider.persistent.repository

import android.content.Context
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.persistent.repository.datastore.PersistentDatabase
import com.talviren.player.provider.persistent.repository.datastore.PlayableItemDao
import com.talviren.player.provider.persistent.repository.datastore.PlayableItemEntity

class PersistentMediaRepository(
    context: Context,
    persistentDatabase: PersistentDatabase = PersistentDatabase.getInstance(context)
) {
    private val mapper = PlayableItemEntity.Mapper
    private val playableItemDao: PlayableItemDao = persistentDatabase.playableItemDao()

    suspend fun findByMediaId(mediaId: String): List<PlayableItem> {
        return playableItemDao.findByMediaId(mediaId).map { toPlayableItem(it) }
    }

    suspend fun getByUuid(uuid: String): PlayableItem? {
        // Returns null when the DAO finds no row for the uuid; the mapper runs only on a found
        // entity.
        return playableItemDao.getByUuid(uuid)?.let { toPlayableItem(it) }
    }

    suspend fun insertOrReplaceAll(list: List<PlayableItem>) {
        playableItemDao.insertOrReplaceAll(list.map { mapper.from(it) })
    }

    suspend fun getAll(): List<PlayableItem> {
        return playableItemDao.getAll().map { mapper.toPlayableItem(it) }
    }

    suspend fun clear() {
        playableItemDao.deleteAll()
    }

    suspend fun deleteByUuid(uuid: String) {
        playableItemDao.deleteByUuid(uuid)
    }

    suspend fun deleteByUuids(uuids: List<String>) {
        // chunked gives lists of at most 300 uuids, so 650 uuids make three DAO calls of 300, 300
        // and 50, and an empty list makes none.
        for (chunk in uuids.chunked(DELETE_QUERY_LIMIT)) {
            playableItemDao.deleteByUuids(chunk)
        }
    }

    private fun toPlayableItem(playableItemEntity: PlayableItemEntity): PlayableItem = mapper.toPlayableItem(
        playableItemEntity
    )

    companion object {
        // Deletions are sent to the database in batches of at most this many uuids
        private const val DELETE_QUERY_LIMIT = 300
    }
}

/*
 * Keeps queue items as rows that link a uuid to a playlist id and a position index, using the DAO
 * from the shared PersistentDatabase. Every method suspends and mostly hands straight off to that
 * DAO. Two methods do more: add shifts existing positions before it inserts the new row, and
 * getPlaylistIdByItemUuid takes only the playlist id from a single uuid lookup.
 */
package com.talviren.player.provider.dynamicqueue.repository

import android.content.Context
import com.talviren.player.provider.dynamicqueue.repository.datastore.OrderedItemUuidDao
import com.talviren.player.provider.dynamicqueue.repository.datastore.OrderedItemUuidEntity
import com.talviren.player.provider.persistent.repository.datastore.PersistentDatabase

/**
 * The database parameter defaults to the shared PersistentDatabase instance for this context, so
 * tests can pass in another one.
 */
class OrderedItemUuidRepository(
    context: Context,
    persistentDatabase: PersistentDatabase = PersistentDatabase.getInstance(context),
) {
    private val dao: OrderedItemUuidDao = persistentDatabase.dynamicQueueItemDao()

    suspend fun deleteAll() {
        dao.deleteAll()
    }

    suspend fun deleteByUuid(uuid: String) {
        dao.deleteByUuid(uuid)
    }

    suspend fun deleteByPlaylistIds(playlistIds: List<Long>) {
        dao.deleteByPlaylistIds(playlistIds)
    }

    suspend fun getAll(): List<OrderedItemUuidEntity> = dao.getAll()

    /**
     * Returns null when no row has this uuid, because of the safe call on the lookup result.
     */
    suspend fun getPlaylistIdByItemUuid(uuid: String): Long? = dao.getByUuid(uuid)?.playlistId

    suspend fun getByPlaylistId(playlistId: Long): List<OrderedItemUuidEntity> =
        dao.getByPlaylistId(playlistId)

    suspend fun getByUuid(uuid: String): OrderedItemUuidEntity? = dao.getByUuid(uuid)

    suspend fun insertOrReplaceAll(entities: List<OrderedItemUuidEntity>) {
        dao.insertOrReplaceAll(entities)
    }

    suspend fun add(
        uuid: String,
        playlistId: Long,
        index: Int,
        persisted: Boolean,
    ) {
        // Shift the items from this index on to make room for the new one.
        dao.incrementIndexFrom(index)
        // The shift runs first so the new row is not shifted itself and lands exactly at index.
        // Any row already holding this uuid is replaced.
        dao.insertOrReplace(
            OrderedItemUuidEntity(
                uuid = uuid,
                playlistId = playlistId,
                index = index,
                persisted = persisted,
            )
        )
    }

    suspend fun getOrderedUuidsByPlaylistIds(playlistIds: List<Long>): List<String> =
        dao.getOrderedUuids(playlistIds)
}

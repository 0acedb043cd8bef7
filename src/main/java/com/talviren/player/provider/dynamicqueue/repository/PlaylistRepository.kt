/*
 * Manages playlist rows through the PersistentDatabase playlist DAO, and all of its calls block
 * instead of suspending. createPersistedPlaylistIfNeeded always yields a playlist id. It either
 * reuses the stored persisted playlist or creates one titled from a string resource. add is the
 * shared insert path for both persisted and volatile playlists.
 */
package com.talviren.player.provider.dynamicqueue.repository

import android.content.Context
import com.talviren.player.provider.R
import com.talviren.player.provider.dynamicqueue.repository.datastore.PlaylistDao
import com.talviren.player.provider.dynamicqueue.repository.datastore.PlaylistEntity
import com.talviren.player.provider.persistent.repository.datastore.PersistentDatabase

/**
 * Context is kept as a property because createPersistedPlaylistIfNeeded reads the default title
 * from resources.
 */
class PlaylistRepository(
    private val context: Context,
    persistentDatabase: PersistentDatabase = PersistentDatabase.getInstance(context),
) {
    private val dao: PlaylistDao = persistentDatabase.playlistDao()

    fun createPersistedPlaylistIfNeeded(): Long {
        val persistedPlaylist = dao.getPersistedPlaylist()
        return if (persistedPlaylist == null) {
            // This branch runs only when no persisted playlist exists yet. The value add returns
            // stands for the id, just like the other branch.
            add(
                title = context.getString(R.string.player_provider_queue_title),
                persisted = true,
            )
        } else {
            persistedPlaylist.id
        }
    }

    fun deleteAll() {
        dao.deleteAll()
    }

    fun deleteByIds(playlistIds: List<Long>) {
        dao.deleteByIds(playlistIds)
    }

    fun getAll(): List<PlaylistEntity> = dao.getAll()

    fun getLastVolatilePlaylistId(): Long = dao.getLastVolatilePlaylistId()

    /**
     * The entity's id stays at its default of 0, and the Long from insertOrReplace is returned as
     * the result.
     */
    fun add(
        title: String? = null,
        subTitle: String? = null,
        persisted: Boolean = false,
    ): Long = dao.insertOrReplace(
        PlaylistEntity(
            title = title,
            subTitle = subTitle,
            persisted = persisted,
        )
    )
}

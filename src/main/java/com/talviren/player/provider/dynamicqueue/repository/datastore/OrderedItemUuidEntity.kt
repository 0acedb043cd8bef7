/*
 * Holds one queue item's uuid, owning playlist and position.
 */
package com.talviren.player.provider.dynamicqueue.repository.datastore

data class OrderedItemUuidEntity(
    val uuid: String,
    val playlistId: Long,
    val index: Int,
    val persisted: Boolean = true,
)

/*
 * Describes a playlist. createAt is stamped with the wall-clock milliseconds when the object is
 * constructed.
 */
package com.talviren.player.provider.dynamicqueue.repository.datastore

data class PlaylistEntity(
    val id: Long = 0,
    val title: String? = null,
    val subTitle: String? = null,
    val persisted: Boolean = false,
    val createAt: Long = System.currentTimeMillis(),
)

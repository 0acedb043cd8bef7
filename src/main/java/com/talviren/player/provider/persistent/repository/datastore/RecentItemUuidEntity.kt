package com.talviren.player.provider.persistent.repository.datastore

/**
 * Pairs a playable item's uuid with its last update time.
 */
data class RecentItemUuidEntity(
    val uuid: String,

    /** Store the last updated time of the playable item */
    val updateTimeMs: Long
)

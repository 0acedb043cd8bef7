package com.talviren.data.echoes.show.model

import androidx.room.ColumnInfo

/**
 * The favourite state embedded in the shows, expressions and tracks rows (prefix "favourite_"):
 * whether the item is a favourite and when that last changed. Both columns are null for an item
 * that was never marked.
 */
data class ConceptEntityTimestamp(
    @ColumnInfo(name = "is_active") val isFavorite: Boolean,
    @ColumnInfo(name = "update_time") val updateTime: Long,
)

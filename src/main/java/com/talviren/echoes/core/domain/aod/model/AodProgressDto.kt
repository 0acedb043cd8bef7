/*
 * Holds a playback length and position in milliseconds; the position starts at zero.
 */
package com.talviren.echoes.core.domain.aod.model

data class AodProgressDto(
    val durationInMillis: Long,
    val currentProgressInMillis: Long = 0
)

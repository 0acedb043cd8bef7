package com.talviren.domain.liveinfo.model

import kotlin.time.Duration

/**
 * What a station airs now, and how long to wait before asking again.
 */
data class LiveInfo(
    val now: LiveInfoItemEntity,
    val delayToRefresh: Duration,
)

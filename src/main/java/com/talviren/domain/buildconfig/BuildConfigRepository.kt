package com.talviren.domain.buildconfig

import kotlin.time.Duration

interface BuildConfigRepository {
    /**
     * Extra wait before network calls, set in debug builds to test slow answers; zero otherwise.
     */
    fun debugDelay(): Duration
}

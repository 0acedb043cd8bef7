/*
 * Build-dependent settings read by the domain: a delay added before network calls, a flag read
 * once and a flag observed as a Flow.
 */
package com.talviren.domain.buildconfig

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

interface BuildConfigRepository {
    /**
     * Extra wait before network calls, set in debug builds to test slow answers; zero otherwise.
     */
    fun debugDelay(): Duration

    /** Whether this build offers syncing the favourite tracks to a streaming service. */
    fun isEnabled(): Boolean

    /** Whether this build shows the bookmarks in the library, re-emitted on each change. */
    fun observeBookmarkEnabled(): Flow<Boolean>
}

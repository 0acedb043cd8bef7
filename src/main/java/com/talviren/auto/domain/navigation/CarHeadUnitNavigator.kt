/*
 * Suspends, so the browse children are resolved from a coroutine rather than blocking.
 */
package com.talviren.auto.domain.navigation

import android.support.v4.media.MediaBrowserCompat

/**
 * Gives the browse children of a head-unit browse URI.
 */
interface CarHeadUnitNavigator {
    suspend fun start(uri: String): List<MediaBrowserCompat.MediaItem>
}

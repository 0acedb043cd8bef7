/*
 * Fetching suspends, while each flag is read synchronously.
 */
package com.talviren.domain.remoteconfig

/**
 * Feature flags from the remote configuration. Members are the ones callers use.
 */
interface RemoteConfigRepository {
    suspend fun fetchRemoteConfig()

    fun shouldShowHiddenBrands(): Boolean

    fun isNewReleasesNotificationsEnabled(): Boolean

    fun isNewHistoryEnabled(): Boolean

    fun isDeviceTrackingEnabled(): Boolean
}

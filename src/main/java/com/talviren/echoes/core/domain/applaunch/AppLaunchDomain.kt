package com.talviren.echoes.core.domain.applaunch

import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore

/**
 * Manages domain operations for managing data about app launches.
 *
 * @property appLaunchDatastore Object that wraps the local data source for counting launches.
 *
 */
class AppLaunchDomain(private val appLaunchDatastore: AppLaunchDatastore) {

    /**
     * Checks whether the app has been already launched for the first time.
     *
     * @return `true` if the app has been already launched, or `false` otherwise.
     *
     */
    fun isAppAlreadyLaunched() = appLaunchDatastore.getAppLaunchCount() > 1L
}

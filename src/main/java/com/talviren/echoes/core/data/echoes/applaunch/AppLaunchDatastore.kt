package com.talviren.echoes.core.data.echoes.applaunch

import com.talviren.core.applaunch.AppLaunchRepository
import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager

/**
 * Datastore for app launches.
 *
 * @param sharedPreferencesManager Manager to persist and retrieve datas in the device storage.
 */
class AppLaunchDatastore(private val sharedPreferencesManager: SharedPreferencesManager) : AppLaunchRepository {

    /**
     * LOG_TAG is declared here but nothing in this class logs with it.
     */
    companion object {
        private val LOG_TAG = AppLaunchDatastore::class.java.simpleName
        private const val APP_LAUNCH_COUNT_KEY = "APP_LAUNCH_COUNT_KEY"
    }

    /**
     * Fetches the number of app launches from the device storage.
     * @return the number of app launches.
     */
    fun getAppLaunchCount(): Long {
        // A device that has never stored a count reads as 0 launches.
        return sharedPreferencesManager.getLong(APP_LAUNCH_COUNT_KEY, 0)
    }

    /**
     * Stores the number of app launches into storage.
     * @param count the number of app launches.
     */
    fun setAppLaunchCount(count: Long) {
        // The stored value is replaced, not added to, so the caller must read the count, increment
        // it and write it back.
        sharedPreferencesManager.storeLong(APP_LAUNCH_COUNT_KEY, count)
    }

    override fun launchCount(): Long = getAppLaunchCount()

    override fun incrementLaunchCount() = setAppLaunchCount(getAppLaunchCount() + 1)
}

/*
 * Cast counts as available only when the preference is on and Google Play Services is available. A
 * separate manufacturer check can gate turning cast on.
 */
package com.talviren.echoes.core.domain.cast.utils

import android.content.Context
import android.os.Build
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager
import com.talviren.echoes.core.domain.playservices.utils.PlayServicesUtils

object CastUtils {
    /**
     * A missing value reads as false, so cast stays off until it is set.
     */
    const val SETTINGS_CAST_ACTIVATION_KEY = "settings_cast_activation_key"
    private const val DEVICE_HUAWEI_OR_HONOR = "huawei"

    /**
     * The settings check runs first, and when it is false the Play Services check is skipped.
     */
    @JvmStatic
    fun isCastAvailable(context: Context): Boolean =
        isCastActivatedInSettings(context) && PlayServicesUtils.isGooglePlayServicesAvailable(context)

    fun isCastActivatedInSettings(context: Context): Boolean {
        val sharedPreferencesManager = DefaultSharedPreferencesManager(context)
        return sharedPreferencesManager.getBoolean(SETTINGS_CAST_ACTIVATION_KEY, false)
    }

    /**
     * For example, a MANUFACTURER of "HUAWEI" lowercases to "huawei" and returns false, while
     * other makers return true.
     */
    fun isDeviceSafeForCastActivation(): Boolean {
        // Cast is not enabled on Huawei / Honor devices
        return Build.MANUFACTURER.lowercase() != DEVICE_HUAWEI_OR_HONOR
    }
}

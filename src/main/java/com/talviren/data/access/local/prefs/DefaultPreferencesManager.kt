/*
 * Binds the shared preference helpers to the app-wide default file with an empty key prefix.
 */
package com.talviren.data.access.local.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.Flow

/**
 * The default preferences file, the one the settings screen writes; keys are not prefixed.
 */
class DefaultPreferencesManager(context: Context) : BaseSharedPreferencesManager() {

    override val keyPrefix: String = ""

    override val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Passes key and defValue straight to the inherited getBooleanFlow.
     */
    fun observe(key: String, defValue: Boolean): Flow<Boolean> = getBooleanFlow(key, defValue)
}

/*
 * Opens a private preferences file and uses its name as the key prefix too. Renaming PREFS_NAME
 * would read a different, empty file and lose every stored value.
 */
package com.talviren.data.access.local.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own preferences file. File name and key prefix are those of the echoes
 * SharedPreferencesManager, which reads and writes the same keys (onboarding, standby).
 */
class PreferencesManager(context: Context) : BaseSharedPreferencesManager() {

    override val keyPrefix: String = PREFS_NAME

    override val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "com.talviren.echoes.preferences"
    }
}

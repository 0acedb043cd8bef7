/*
 * Records in shared preferences whether a Play Services update has been asked for, writing and
 * reading one boolean under a single key.
 */
package com.talviren.echoes.core.data.echoes.playservices

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager
import javax.inject.Inject

/**
 * Play service repository
 *
 */
class PlayServicesDatastore @Inject constructor(private val sharedPreferencesManager: SharedPreferencesManager) {

    companion object {
        private const val PREF_PLAY_SERVICES_UPDATE_ASKED = "key_play_services_update_asked"
    }

    fun storePlayServicesUpdateAsked(isAsked: Boolean) {
        sharedPreferencesManager.storeBoolean(PREF_PLAY_SERVICES_UPDATE_ASKED, isAsked)
    }

    /**
     * The getter queries preferences on every access instead of caching, so a later store call
     * shows on the next read.
     */
    val isPlayServicesUpdateAsked: Boolean
        get() = sharedPreferencesManager.getBoolean(PREF_PLAY_SERVICES_UPDATE_ASKED)
}

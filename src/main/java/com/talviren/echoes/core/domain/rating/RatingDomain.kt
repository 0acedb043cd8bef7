/*
 * Decides whether to offer the rating prompt purely from the remote config boolean stored under
 * the rating_enabled key.
 */
package com.talviren.echoes.core.domain.rating

import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore

class RatingDomain(private val remoteConfigDatastore: RemoteConfigDatastore) {

    fun shouldShowRating(): Boolean {
        return remoteConfigDatastore.getBoolean(KEY_REMOTE_CONFIG_RATING_ENABLED)
    }


    companion object {
        private const val KEY_REMOTE_CONFIG_RATING_ENABLED = "rating_enabled"
    }
}

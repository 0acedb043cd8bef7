/*
 * Each call hands one value to the trackers: trackEvent takes the action name with its data in a
 * Bundle, and setUserProperty takes a string key and value.
 */
package com.talviren.domain.analytic.tracker

import android.os.Bundle
import com.talviren.domain.account.model.UserStatusEntity

/**
 * Hands tracking to the app's trackers: the signed-in state, actions with their data, user
 * properties and whether push notifications are enabled.
 */
interface TrackingRepository {
    fun trackUserStatus(userStatusEntity: UserStatusEntity)

    fun trackEvent(action: String, trackingData: Bundle)

    fun setUserProperty(key: String, value: String)

    fun setPushNotificationsEnabled(enabled: Boolean)
}

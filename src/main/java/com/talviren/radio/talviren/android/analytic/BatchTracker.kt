/*
 * Turns an on/off notification preference into the set of push notification types given to the
 * Batch SDK, and logs each change under the class's simple name.
 */
package com.talviren.radio.talviren.android.analytic

import com.batch.android.Batch
import com.batch.android.PushNotificationType
import com.talviren.echoes.core.domain.analytic.tracker.AnalyticTracker
import com.talviren.echoes.core.utils.Log
import java.util.EnumSet

class BatchTracker : AnalyticTracker() {

    companion object {
        private val LOG_TAG = BatchTracker::class.java.simpleName
    }

    override fun onNotificationActivationChange(isEnabled: Boolean) {
        Log.d(LOG_TAG, "onNotificationActivationChange: " + isEnabled)
        // When enabled, this requests alert, lights, sound and vibrate. When disabled, it passes a
        // set holding only NONE.
        Batch.Push.setNotificationsType(if (isEnabled) EnumSet.of(PushNotificationType.ALERT, PushNotificationType.LIGHTS, PushNotificationType.SOUND, PushNotificationType.VIBRATE) else EnumSet.of(PushNotificationType.NONE))
    }

}

package com.talviren.player.notification

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.talviren.player.configuration.ServiceConfiguration

/**
 * The colour, icon and colorize values are fixed at creation; the other fields are changed in
 * place as the service and notification evolve.
 */
internal data class NotificationState(
        @param:ColorInt val notificationColor: Int,
        @param:DrawableRes val notificationIconResId: Int,
        val notificationColorize: Boolean,
        // Flag to know if the service has been started.
        var isStarted: Boolean = false,
        // Flag to know if the service is linked.
        var isLinkedToService: Boolean = false,
        // Flag to check if the notification has been dismissed by the user.
        var isDismissed: Boolean = false,
        // Holds the current notification metadata.
        var metadata: NotificationMetadata? = null,
        // Holds the timestamp of the last notify() call.
        var lastNotifyCallTimestamp: Long = 0L

) {

    companion object {

        /**
         * Copies only the three appearance values; the flags start false, metadata null and the
         * timestamp 0.
         */
        fun fromServiceConfiguration(serviceConfiguration: ServiceConfiguration) =
                NotificationState(
                        serviceConfiguration.notificationColor,
                        serviceConfiguration.notificationIconResId,
                        serviceConfiguration.notificationColorize
                )

    }

}

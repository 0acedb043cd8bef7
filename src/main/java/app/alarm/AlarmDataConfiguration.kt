/*
 * Holds the deeplink, activity class name and notification title settings.
 */
package app.alarm

data class AlarmDataConfiguration(
    val deeplink: String,
    val activityClassName: String,
    val notificationTitle: String,
)

/*
 * Snapshot of the stored opt-ins and the podcast ids to notify.
 */
package app.notifications

data class NotificationData(
    val isNewEpisodeNotificationEnabled: Boolean,
    val podcastsToNotify: Set<*>,
    val isSelectionNotificationEnabled: Boolean,
)

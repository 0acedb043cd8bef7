package app.notifications

/**
 * Profile changes that saveEvent and deleteEvent write to the Batch profile.
 */
sealed interface NotificationEvent {

    data class PodcastToNotify(val id: String) : NotificationEvent
    data class Selection(val isSubscribed: Boolean) : NotificationEvent
    data class NewEpisodes(val isSubscribed: Boolean) : NotificationEvent
    data class FavoritePodcast(val ids: List<*>) : NotificationEvent
}

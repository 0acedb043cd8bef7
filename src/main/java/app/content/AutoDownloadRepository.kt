package app.content

import app.builder.ButtonListType
import app.builder.PermissionState
import app.repository.NotificationsModifierRepository
import app.features.ShareActionHandler
import app.notifications.NotificationData
import app.notifications.NotificationEvent
import app.notifications.NotificationPermissionHandler
import app.notifications.NotificationPreferences
import app.repository.NotificationsRepository
import dh.P_2
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class AutoDownloadRepository(
    private val notificationPermissionProvider: NotificationPermissionHandler,
    private val notificationsSubscriptionHandler: NotificationPreferences,
) : NotificationsRepository, NotificationsModifierRepository, ShareActionHandler {

    private var state: NotificationData? = null
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the update,
     * and updates sent while nobody collects are lost.
     */
    private val events = MutableSharedFlow<StateUpdate>()

    override suspend fun refreshSettings() {
        // Permission is refreshed before settings load, so the reload sees the current grant
        // rather than the previous one.
        notificationPermissionProvider.refreshPermission()
        // Short pause before the settings are reloaded
        delay(100)
        // State is null while loadSettings suspends, so isEnabled, isSelectionEnabled and
        // isSubscribed report false until it returns.
        state = null
        state = notificationsSubscriptionHandler.loadSettings()
    }

    override suspend fun clearSettings() {
        notificationsSubscriptionHandler.clear()
    }

    override fun isPermissionGranted(): Boolean =
        notificationPermissionProvider.isPermissionGranted()

    override suspend fun requestPermission(): Boolean =
        notificationPermissionProvider.requestPermission()

    override suspend fun publishState(enabled: Boolean) {
        notificationsSubscriptionHandler.setPermissionGranted(enabled)
        refreshSettings()
        // Nothing is emitted when the reload gave no state; the toggle carries the reloaded
        // selection flag, not the value passed in.
        state?.let {
            events.emit(StateUpdate.Toggle(notificationsSubscriptionHandler.contentId(), it.isSelectionNotificationEnabled))
        }
    }

    override fun isEnabled(): Boolean =
        state?.isNewEpisodeNotificationEnabled ?: false

    override fun observeState(): Flow<StateUpdate> {
        val permissionFlow = notificationPermissionProvider.permissionFlow().map { granted ->
            granted.toNotificationState()
        }
        // Local toggles and permission changes share one stream; each permission value becomes a
        // Notification2 update.
        return merge(events, permissionFlow.map {
            StateUpdate.Notification2(it)
        })
    }

    override fun isSelectionEnabled(): Boolean =
        state?.isSelectionNotificationEnabled ?: false

    override suspend fun enableFor(type: ButtonListType, id: String) {
        when (type) {
            // AutoPlay changes no state and publishes nothing.
            ButtonListType.AutoPlay -> {
            }

            ButtonListType.NewEpisodes -> {
                // While state is null the copy is skipped and state stays null, but the subscribe
                // call and toggle event still go out.
                state = state?.copy(isNewEpisodeNotificationEnabled = true)
                publishChange(id, NotificationEvent.NewEpisodes(true))
            }

            ButtonListType.Podcast -> {
                val currentPodcasts: Set<String> =
                    state?.podcastsToNotify ?: emptySet()
                // Adding an id that is already present leaves the set unchanged, yet the
                // subscription is still sent again.
                state = state?.copy(podcastsToNotify = currentPodcasts.plus(id))
                publishChange(id, NotificationEvent.PodcastToNotify(id))
            }

            ButtonListType.Selection -> {
                state = state?.copy(isSelectionNotificationEnabled = true)
                publishChange(id, NotificationEvent.Selection(true))
            }
        }
    }

    override fun getPermissionRequests(): P_2<Boolean> =
        notificationPermissionProvider.permissionFlow()

    override fun isSubscribed(id: String): Boolean =
        state?.podcastsToNotify?.contains(id) ?: false

    override suspend fun disableFor(type: ButtonListType, id: String) {
        when (type) {
            ButtonListType.AutoPlay -> {
            }

            ButtonListType.NewEpisodes -> {
                state = state?.copy(isNewEpisodeNotificationEnabled = false)
                publishDisabled(id, NotificationEvent.NewEpisodes(false))
            }

            ButtonListType.Podcast -> {
                val currentPodcasts: Set<String> =
                    state?.podcastsToNotify ?: emptySet()
                // Removing an absent id is a no-op on the set; unsubscribe is still called.
                state = state?.copy(podcastsToNotify = currentPodcasts.minus(id))
                publishDisabled(id, NotificationEvent.PodcastToNotify(id))
            }

            ButtonListType.Selection -> {
                state = state?.copy(isSelectionNotificationEnabled = false)
                publishDisabled(id, NotificationEvent.Selection(false))
            }
        }
    }

    private suspend fun publishChange(id: String, event: NotificationEvent) {
        // The handler is updated before the toggle is emitted, so collectors only see a change
        // once subscribe has returned.
        notificationsSubscriptionHandler.subscribe(event)
        events.emit(StateUpdate.Toggle(id, true))
    }

    private suspend fun publishDisabled(id: String, event: NotificationEvent) {
        notificationsSubscriptionHandler.unsubscribe(event)
        events.emit(StateUpdate.Toggle(id, false))
    }

    private fun Boolean.toNotificationState(): PermissionState =
        if (this) PermissionState.Granted else PermissionState.Denied
}

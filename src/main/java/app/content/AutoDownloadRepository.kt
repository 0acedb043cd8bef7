/*
 * Caches a NotificationData snapshot loaded from NotificationPreferences and serves it through
 * three repository interfaces, while NotificationPermissionHandler supplies the permission state.
 * refresh reloads permission first and then the snapshot. The enable and disable paths replace the
 * cached copy, persist a matching NotificationEvent, then emit a Toggle on a shared flow.
 * observeState merges those toggles with permission values. Before the first refresh the state is
 * null, so reads return false and edits leave it null while still persisting and emitting.
 */
package app.content

import app.builder.ButtonListType
import app.builder.PermissionState
import app.repository.NotificationsModifierRepository
import app.repository.NotificationRepository
import app.notifications.NotificationData
import app.notifications.NotificationEvent
import app.notifications.NotificationPermissionHandler
import app.notifications.NotificationPreferences
import app.repository.NotificationsRepository
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class AutoDownloadRepository(
    private val notificationPermissionProvider: NotificationPermissionHandler,
    private val notificationsSubscriptionHandler: NotificationPreferences,
) : NotificationsRepository, NotificationsModifierRepository, NotificationRepository {

    /**
     * Only replaced by whole copies or reloads, never mutated in place, so a read sees either the
     * old snapshot or the new one.
     */
    private var state: NotificationData? = null
    /**
     * Created with the default settings (no replay, no buffer), so emit suspends until every
     * current collector takes the value, and updates sent with no collector are lost.
     */
    private val events = MutableSharedFlow<StateUpdate>()

    override suspend fun refresh() {
        notificationPermissionProvider.refresh()
        // Short pause before the settings are reloaded
        delay(100)
        // State is null while fetchNotificationData suspends, so isEnabled, isSelectionEnabled and
        // isSubscribed report false until it returns.
        state = null
        state = notificationsSubscriptionHandler.fetchNotificationData()
    }

    override suspend fun update() {
        notificationsSubscriptionHandler.clear()
    }

    fun isPermissionGranted(): Boolean =
        notificationPermissionProvider.getPermissionState().value

    suspend fun requestPermission(): Boolean =
        notificationPermissionProvider.requestPermission()

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        // The opt-in is written before refresh so the reloaded snapshot includes it, and the
        // emitted Toggle carries the stored value rather than the requested one; if the reload
        // yields null, nothing is emitted.
        notificationsSubscriptionHandler.updateSelectionOptIn(enabled)
        refresh()
        state?.let {
            // Uses the preference key from getSelectionOptInKey as the Toggle id instead of a
            // caller-supplied id.
            events.emit(StateUpdate.Toggle(notificationsSubscriptionHandler.getSelectionOptInKey(), it.isSelectionNotificationEnabled))
        }
    }

    override fun isEnabled(): Boolean =
        state?.isNewEpisodeNotificationEnabled ?: false

    override fun observeState(): Flow<StateUpdate> {
        val permissionFlow = notificationPermissionProvider.getPermissionState().map { granted ->
            granted.toNotificationState()
        }
        // Local toggles and permission changes share one stream; each permission value becomes a
        // Notification update.
        return merge(events, permissionFlow.map {
            StateUpdate.Notification(it)
        })
    }

    override fun isSelectionEnabled(): Boolean =
        state?.isSelectionNotificationEnabled ?: false

    override suspend fun enableFor(type: ButtonListType, id: String) {
        when (type) {
            ButtonListType.AutoPlay -> {
            }

            ButtonListType.NewEpisodes -> {
                state = state?.copy(isNewEpisodeNotificationEnabled = true)
                publishChange(id, NotificationEvent.NewEpisodes(true))
            }

            ButtonListType.Podcast -> {
                @Suppress("UNCHECKED_CAST")
                val currentPodcasts: Set<String> =
                    (state?.podcastsToNotify as Set<String>?) ?: emptySet()
                // Adding is idempotent on the set, for example {"a"} plus "a" stays {"a"}, but the
                // event is still saved and a Toggle(true) still emitted.
                state = state?.copy(podcastsToNotify = currentPodcasts.plus(id))
                publishChange(id, NotificationEvent.PodcastToNotify(id))
            }

            ButtonListType.Selection -> {
                state = state?.copy(isSelectionNotificationEnabled = true)
                publishChange(id, NotificationEvent.Selection(true))
            }
        }
    }

    override fun getEnabledState(): StateFlow<Boolean> =
        notificationPermissionProvider.getPermissionState()

    /**
     * Returns the same permission StateFlow as getEnabledState, seen only as a plain Flow.
     */
    override fun notificationsEnabled(): Flow<Boolean> =
        notificationPermissionProvider.getPermissionState()

    override suspend fun disableNotifications() {
        // Goes through setNotificationsEnabled, so it also triggers a full refresh and a selection
        // Toggle.
        setNotificationsEnabled(false)
    }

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
                @Suppress("UNCHECKED_CAST")
                val currentPodcasts: Set<String> =
                    (state?.podcastsToNotify as Set<String>?) ?: emptySet()
                // Removing an id that is not in the set leaves the set unchanged, yet deleteEvent
                // still runs and Toggle(false) is emitted.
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
        // The event is persisted before the Toggle is emitted, and the emit can suspend until
        // collectors receive it.
        notificationsSubscriptionHandler.saveEvent(event)
        events.emit(StateUpdate.Toggle(id, true))
    }

    private suspend fun publishDisabled(id: String, event: NotificationEvent) {
        notificationsSubscriptionHandler.deleteEvent(event)
        events.emit(StateUpdate.Toggle(id, false))
    }

    private fun Boolean.toNotificationState(): PermissionState =
        if (this) PermissionState.Granted else PermissionState.Denied
}

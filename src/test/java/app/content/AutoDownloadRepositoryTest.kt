/*
 * Drives AutoDownloadRepository with a real permission manager and batch repository on the
 * Robolectric application. After each step it reads three flags: selection enabled, enabled, and
 * subscribed to "show1".
 */
package app.content

import app.builder.ButtonListType
import app.notifications.BatchNotificationRepository
import app.notifications.NotificationPermissionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Notification settings (N20), stored in the push profile: the first opt-in turns on the selection
// and leaves new-episode alerts off, a later opt-in keeps the user's choices, opting out turns both
// off, and followed podcasts stay until cleared.
@RunWith(RobolectricTestRunner::class)
class AutoDownloadRepositoryTest {

    @Test
    fun optInKeepsChoicesAndOptOutTurnsAlertsOff() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val settings = AutoDownloadRepository(NotificationPermissionManager(context), BatchNotificationRepository(context))
        fun state() = listOf(settings.isSelectionEnabled(), settings.isEnabled(), settings.isSubscribed("show1"))

        // The first opt-in gives [true, false, false].
        settings.setNotificationsEnabled(true)
        assertEquals(listOf(true, false, false), state())

        settings.enableFor(ButtonListType.NewEpisodes, "new")
        settings.enableFor(ButtonListType.Podcast, "show1")
        // Opting in again keeps both enableFor choices, so all three flags are true.
        settings.setNotificationsEnabled(true)
        assertEquals(listOf(true, true, true), state())

        settings.setNotificationsEnabled(false)
        // Opting out clears the first two flags, while the podcast subscription stays.
        assertEquals(listOf(false, false, true), state())

        // update followed by refresh also clears the subscription.
        settings.update()
        settings.refresh()
        assertEquals(listOf(false, false, false), state())
    }
}

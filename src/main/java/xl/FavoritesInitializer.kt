/*
 * Asks the scheduler for a sync tagged with the app-launch context; the scheduler decides how and
 * when it runs.
 */
package xl

import com.talviren.presentation.common.workmanager.SyncContext
import com.talviren.radio.talviren.android.work.SyncWorkScheduler
import javax.inject.Inject

/** Synchronises the user's favourites when a session starts (the app's launch). */
class FavoritesInitializer @Inject constructor(private val syncWorkScheduler: SyncWorkScheduler) {
    fun initialize() = syncWorkScheduler.schedule(SyncContext.APP_LAUNCH)
}

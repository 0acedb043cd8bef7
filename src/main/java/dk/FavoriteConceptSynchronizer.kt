/*
 * Turns a follow or unfollow into a scheduled favourites sync. The sync is scheduled, not run
 * inline, so callers never wait on the network.
 */
package dk

import com.talviren.presentation.common.workmanager.SyncContext
import com.talviren.radio.talviren.android.work.SyncWorkScheduler
import javax.inject.Inject

/**
 * Sends the favourites to the server after a concept was followed or unfollowed, as a favourite
 * show toggle does (BaseViewModel.toggleFavouriteShow).
 */
class FavoriteConceptSynchronizer @Inject constructor(
    private val syncWorkScheduler: SyncWorkScheduler,
) {
    fun synchronize() {
        // The ON_FAVORITE_UPDATE context is the same one a favourite show toggle uses.
        syncWorkScheduler.schedule(SyncContext.ON_FAVORITE_UPDATE)
    }
}

/*
 * Turns sync requests into FavoriteManager.synchronize calls, either for every FavoriteKind or for
 * one kind. The manager is built once per scheduler around WorkManager and FavoritesSyncWorker, so
 * every call goes through the same manager.
 */
package com.talviren.radio.talviren.android.work

import android.content.Context
import androidx.work.WorkManager
import com.talviren.domain.favorite.FavoriteKind
import com.talviren.presentation.common.workmanager.SyncContext
import javax.inject.Inject

/**
 * Schedules the favourites synchronisation (one [FavoritesSyncWorker] work per favourite kind,
 * throttled by [FavoriteManager]) for the context that asks for it.
 */
class SyncWorkScheduler @Inject constructor(context: Context) {

    private val favoriteManager =
        FavoriteManager(WorkManager.getInstance(context), FavoritesSyncWorker::class.java)

    fun schedule(context: SyncContext) {
        // Iterates every enum value, so a newly added FavoriteKind is synchronised here with no
        // change to this method.
        FavoriteKind.values().forEach { favoriteManager.synchronize(context, it) }
    }

    /** Favourite shows (concepts). */
    fun scheduleSync(context: SyncContext) = favoriteManager.synchronize(context, FavoriteKind.CONCEPT)

    /** Bookmarked expressions. */
    fun scheduleRefresh(context: SyncContext) = favoriteManager.synchronize(context, FavoriteKind.EXPRESSION)

    /** Favourite tracks. */
    fun scheduleUpdate(context: SyncContext) = favoriteManager.synchronize(context, FavoriteKind.TRACK)
}

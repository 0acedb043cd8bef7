/*
 * Runs one favorites synchronization for the favorite kind and sync context stored in the work
 * input data, then reports the outcome to WorkManager. The input keys match those written by
 * FavoriteManager.FavoriteInputDataBuilder. The success and failure output carries the time taken
 * just before syncing, which FavoriteManager reads back from succeeded works to throttle later
 * requests. Use cases are resolved lazily from the application context, so no lookup happens until
 * doWork needs them.
 */
package com.talviren.radio.talviren.android.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talviren.domain.account.exception.SynchronizeFavoriteException
import com.talviren.domain.favorite.FavoriteKind
import com.talviren.domain.favorite.usecase.SynchronizeFavoritesUseCase
import com.talviren.presentation.common.workmanager.SyncContext
import com.talviren.util.ErrorLogger

class FavoritesSyncWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(
    appContext,
    workerParams,
) {
    /**
     * Use cases of favorites required for synchronization
     */
    private val useCases: FavoritesUseCaseProvider by lazy {
        applicationContext.getEntryPoint(FavoritesUseCaseProvider::class.java)
    }

    override suspend fun doWork(): Result {
        val beforeSyncTime = System.currentTimeMillis()
        // Reads the input once into a local, since the property getter parses the input data on
        // every access.
        val syncContext = syncContext
        // The time is taken before syncing, so FavoriteManager's throttle counts from the start of
        // this run.
        val outputData = FavoriteManager.FavoriteInputDataBuilder.buildOutputData(beforeSyncTime)
        return try {
            ErrorLogger.debug("Synchronize Show Favorites doWork execution start (context=$syncContext)")
            val favoriteKind = favoriteKind
                ?: throw SynchronizeFavoriteException("Error: Unknown FavoriteKind", false)
            // Only ON_FAVORITE_UPDATE gives push = true; UNDEFINED, used when the key is missing,
            // gives push = false.
            val keepLocal = syncContext != SyncContext.ON_FAVORITE_UPDATE
            // Pushes only when local favorites are not kept, i.e. after a favorite update.
            useCases.synchronizeFavoritesUseCase(
                kind = favoriteKind,
                push = !keepLocal,
            )
            ErrorLogger.debug("Synchronize Favorites doWork execution succeed (context=$syncContext)")
            Result.success(outputData)
        } catch (e: SynchronizeFavoriteException) {
            ErrorLogger.log(
                "Synchronize Favorites doWork execution failed (context=$syncContext, shouldRetry=${e.isRetryable})",
                e,
            )
            // A retry returns no output data, unlike failure.
            if (e.isRetryable) Result.retry() else Result.failure(outputData)
        }
    }

    interface FavoritesUseCaseProvider {
        val synchronizeFavoritesUseCase: SynchronizeFavoritesUseCase
    }

    val favoriteKind: FavoriteKind?
        get() = inputData.getString("com.talviren.work.WORKER_DATA_FAVOURITE_KIND_KEY")?.let { FavoriteKind.valueOf(it) }

    /**
     * Context in which synchronization is requested
     */
    val syncContext: SyncContext
        get() = inputData.getString("com.talviren.work.WORKER_DATA_IN_CONTEXT_KEY")?.let { SyncContext.valueOf(it) }
            ?: SyncContext.UNDEFINED
}

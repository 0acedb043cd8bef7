/*
 * Runs one background favourites synchronisation as a WorkManager coroutine job, choosing what to
 * sync from two strings in its input data. doWork reads the sync context and favourite kind, then
 * gets the matching use case through a Hilt entry point and runs it. A
 * SynchronizeFavouriteException decides between retry and failure, and both success and failure
 * return the start time as output data.
 */
package com.talviren.radio.talviren.android.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talviren.domain.account.exception.SynchronizeFavouriteException
import com.talviren.domain.account.usecase.SynchronizeFavouriteBookmarksUseCase
import com.talviren.domain.account.usecase.SynchronizeFavouriteShowsUseCase
import com.talviren.domain.favourite.FavouriteKind
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import entrypoint.DependencyEntryPoint
import logging.PluginLogger

/**
 * Worker that synchronizes user's favourites list in background. This worker is based on
 * the generic [CoroutineWorker].
 */
class FavouritesSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface SyncUseCaseProvider {
        fun getBookmarksUseCase(): SynchronizeFavouriteBookmarksUseCase
        fun getShowsUseCase(): SynchronizeFavouriteShowsUseCase
    }

    /**
     * Resolved lazily, so the entry point lookup first happens inside doWork, and both use cases
     * come through this one provider.
     */
    private val synchronizeFavouritesUseCaseInterface: SyncUseCaseProvider by lazy {
        DependencyEntryPoint.get(
            applicationContext,
            SyncUseCaseProvider::class.java
        )
    }

    /**
     * Asynchronous work entry point of the worker.
     */
    override suspend fun doWork(): Result {
        // Captured before any work, so the output data records when this run started rather than
        // when it ended.
        val execTimeInMillis = System.currentTimeMillis()
        val syncContext = getSyncContext()
        val outputData = FavouriteManager.InputDataFactory.instance.createExecTimeData(execTimeInMillis)
        return try {
            PluginLogger.logv("Synchronize Show Favourites doWork execution start (context=$syncContext)")
            // A missing kind key gives null here and becomes a non-retryable failure, so
            // WorkManager does not reschedule such a request.
            val localData = getFavouriteKind() ?: throw SynchronizeFavouriteException(
                "Error: Unknown FavouriteKind",
                shouldRetry = false
            )
            // Non-published items are included in every context except ON_USER_CONNECTION; for
            // example an UNDEFINED context passes showNonPublished = true. Any other kind skips
            // syncing and still reports success.
            when (localData) {
                FavouriteKind.EXPRESSION -> synchronizeFavouritesUseCaseInterface.getBookmarksUseCase().exec(
                    showNonPublished = syncContext != FavouriteManager.SyncContext.ON_USER_CONNECTION
                )
                FavouriteKind.CONCEPT -> synchronizeFavouritesUseCaseInterface.getShowsUseCase().exec(
                    showNonPublished = syncContext != FavouriteManager.SyncContext.ON_USER_CONNECTION
                )
                else -> Unit
            }
            PluginLogger.logv("Synchronize Favourites doWork execution succeed (context=$syncContext)")
            Result.success(outputData)
        } catch (e: SynchronizeFavouriteException) {
            val shouldRetry = e.shouldRetry
            PluginLogger.logw(
                "Synchronize Favourites doWork execution failed " +
                    "(context=$syncContext, shouldRetry=$shouldRetry)",
                e
            )
            // A retry carries no output data; only a final failure reports the start time.
            if (shouldRetry) Result.retry() else Result.failure(outputData)
        }
    }

    /**
     * Returns null when the kind key is absent; otherwise the stored string must match a
     * FavouriteKind constant name exactly.
     */
    fun getFavouriteKind() = inputData.getString("com.talviren.work.WORKER_DATA_FAVOURITE_KIND_KEY")?.let {
        FavouriteKind.valueOf(it)
    }

    /**
     * Returns the work context.
     *
     * @return one of [FavouriteManager.SyncContext], the **UNDEFINED** when no input data are provided.
     */
    fun getSyncContext() = inputData.getString("com.talviren.work.WORKER_DATA_IN_CONTEXT_KEY")?.let {
        FavouriteManager.SyncContext.valueOf(it)
    } ?: FavouriteManager.SyncContext.UNDEFINED
}

package com.talviren.radio.talviren.android.work

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture
import com.talviren.domain.favorite.FavoriteKind
import com.talviren.presentation.common.workmanager.SyncContext
import com.talviren.util.ErrorLogger
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Responsible of managing synchronization of Favorite
 *
 */
class FavoriteManager(
    private val workManager: WorkManager,
    private val workerClass: Class<out ListenableWorker>,
    private val requestBuilder: FavoriteWorkRequestBuilder = FavoriteWorkRequestBuilder,
    private val throttleInMillis: Long = 4000L,
    private val executor: Executor = Executors.newSingleThreadExecutor(),
) {
    /**
     * Computes the remaining delay of back off throttle.
     * If remaining delay is expired (negative value), -1 is returned
     *
     * @param lastRunningTimeInMillis time in millisecond of last working running
     * @return remaining delay in millisecond
     */
    private fun remainingDelay(lastRunningTimeInMillis: Long): Long =
        max(-1L, lastRunningTimeInMillis + throttleInMillis - System.currentTimeMillis())

    /**
     * Enqueues work synchronously with a delay
     *
     * @param context Context in which synchronization is requested
     * @param delayInMillis delay in millisecond before the work starts
     */
    private fun enqueueWork(context: SyncContext, delayInMillis: Long, replace: Boolean, kind: FavoriteKind) {
        // Only positive delays are applied by the request builder.
        if (delayInMillis > 0) {
            ErrorLogger.debug("Synchronize Favorites work is enqueued delayed by throttle (delayInMillis=$delayInMillis).")
        }
        // The unique name and tag are per kind, so each kind is replaced or appended on its own.
        // Results are kept for twice the throttle (8000 ms by default) so the SUCCEEDED output
        // read by lastRunningTime outlives the throttle window.
        workManager.enqueueUniqueWork(
            "unique_work_name_sync_favourite_${kind.name}",
            if (replace) {
                ExistingWorkPolicy.REPLACE
            } else {
                ExistingWorkPolicy.APPEND
            },
            requestBuilder.buildRequest(
                tag = "work_tag_sync_favourite_${kind.name}",
                context = context,
                workerClass = workerClass,
                keepResultsInMillis = throttleInMillis * 2,
                delayInMillis = delayInMillis,
                favoriteKind = kind,
            ),
        )
    }

    /**
     * Finds [WorkInfo] by filtering on given [stateFilters]
     *
     * @param future list of [WorkInfo] from assigning to this manager,
     *                a work with this [tag]
     * @param stateFilters list of work state used to filter
     * @return [WorkInfo] matching work state filters
     *              or nil if not found
     */
    private fun findWorkInfo(
        future: ListenableFuture<List<WorkInfo>>,
        stateFilters: List<WorkInfo.State>,
    ): WorkInfo? {
        return try {
            // Returns only the first match when several works match.
            future.get().firstOrNull { it.state in stateFilters }
        } catch (e: ExecutionException) {
            ErrorLogger.log("Error when trying to know if manager has work with stateFilters=$stateFilters", e)
            // A failed lookup reads as "none found", so synchronize goes on to enqueue.
            null
        } catch (e: InterruptedException) {
            ErrorLogger.log("Error when trying to know if manager has work with stateFilters=$stateFilters", e)
            null
        }
    }

    /**
     * Finds [WorkInfo] which is currently enqueued
     *
     * @param future list of [WorkInfo] from assigning to this manager,
     *                a work with this [tag]
     * @return [WorkInfo] which is currently enqueued
     *              or nil if not found
     */
    private fun findEnqueuedWork(
        future: ListenableFuture<List<WorkInfo>>,
    ) = findWorkInfo(
        future = future,
        stateFilters = listOf(WorkInfo.State.ENQUEUED),
    )

    /**
     * Finds the latest work running time
     *
     * @param future list of [WorkInfo] from assigning to this manager,
     *                a work with this [tag]
     * @return last running time in millie-second or -1 if no running time found
     */
    private fun lastRunningTime(future: ListenableFuture<List<WorkInfo>>): Long {
        // Stays -1 when the lookup fails or no SUCCEEDED work carries the time key.
        var lastRunningTimeInMillis = -1L
        try {
            future.get().forEach { workInfo ->
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    // Keeps the latest start time over all succeeded works. A missing key counts
                    // as -1.
                    lastRunningTimeInMillis = max(
                        lastRunningTimeInMillis,
                        workInfo.outputData.getLong(
                            "com.talviren.work.WORKER_DATA_OUT_EXEC_TIME_IN_MILLIS_KEY",
                            -1L
                        ),
                    )
                }
            }
        } catch (e: ExecutionException) {
            ErrorLogger.log("Error when trying to know from manager last work running time.", e)
        } catch (e: InterruptedException) {
            ErrorLogger.log("Error when trying to know from manager last work running time.", e)
        }
        return lastRunningTimeInMillis
    }

    /**
     * Finds work waiting for execution
     *
     * @param future list of [WorkInfo] from assigning to this manager,
     *                a work with this [tag]
     * @return true if there is one or more work waiting
     *              or false if nothing found
     */
    private fun hasPendingWork(
        future: ListenableFuture<List<WorkInfo>>,
    ) = findWorkInfo(
        future = future,
        stateFilters = listOf(
            WorkInfo.State.ENQUEUED,
            WorkInfo.State.FAILED,
            WorkInfo.State.BLOCKED,
            WorkInfo.State.CANCELLED,
        ),
    ) != null

    /**
     * Synchronizes a Favorites list of type [FavoriteKind] with a possible delay
     *
     * @param context Context in which synchronization is requested
     * @param favoriteKind kind of favorite
     */
    fun synchronize(context: SyncContext, favoriteKind: FavoriteKind) {
        // The future.get() calls below block. The default single-thread executor handles one
        // synchronize call at a time, so its check and enqueue steps don't interleave with another
        // call's.
        executeOn(executor) {
            // One future, filtered by the tag set in enqueueWork, serves all three lookups below.
            val future = workManager.getWorkInfosByTag("work_tag_sync_favourite_${favoriteKind.name}")
            val enqueuedWorkInfo = findEnqueuedWork(future)

            // Null (nothing enqueued) fails this check. A request with runAttemptCount > 0 is
            // waiting to retry, so a fresh request is still enqueued.
            if (enqueuedWorkInfo?.runAttemptCount == 0) {
                // Current work enqueued is requested but not started yet.
                ErrorLogger.debug("Synchronize Favorites not enqueued because a work is already enqueued for first attempt.")
            } else {
                // With the 4000 ms default, a run at 10000 seen at 12500 gives 1500 ms of delay.
                // When no succeeded run is found (-1), the result is clamped to -1, so there is no
                // delay.
                val remainingDelay = remainingDelay(lastRunningTime(future))
                // REPLACE when the tag has enqueued, failed, blocked or cancelled work. Under
                // APPEND, WorkManager fails or cancels the new work if its parent did.
                enqueueWork(context, remainingDelay, hasPendingWork(future), favoriteKind)
            }
        }
    }

    /**
     * The request builder for the work
     */
    object FavoriteWorkRequestBuilder {
        /**
         * Sync work only starts while a network connection is available.
         */
        private val NETWORK_TYPE = NetworkType.CONNECTED
        private val CONSTRAINTS = Constraints.Builder()
            .setRequiredNetworkType(NETWORK_TYPE)
            .build()

        /**
         * Builds a [OneTimeWorkRequest] for a work of type [Worker]
         *
         * @param tag tag for finding work
         * @param context Context in which synchronization id requested
         * @param workerClass type of work
         * @param keepResultsInMillis minimum duration in millisecond to keep the work result
         * @param delayInMillis delay in millisecond to wait before start of work
         * @return Built request
         */
        fun buildRequest(
            tag: String,
            context: SyncContext,
            favoriteKind: FavoriteKind,
            workerClass: Class<out ListenableWorker>,
            keepResultsInMillis: Long,
            delayInMillis: Long,
        ): OneTimeWorkRequest = OneTimeWorkRequest.Builder(workerClass)
            .keepResultsForAtLeast(keepResultsInMillis, TimeUnit.MILLISECONDS)
            .apply {
                // Zero and the -1 "expired" value mean the work starts without an initial delay.
                if (delayInMillis > 0) {
                    setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
                }
            }
            .addTag(tag)
            .setInputData(
                FavoriteInputDataBuilder.buildInputData(
                    context = context,
                    favoriteKind = favoriteKind,
                ),
            )
            .setConstraints(CONSTRAINTS)
            .build()
    }

    /**
     * These keys must match the ones read by FavoritesSyncWorker and by lastRunningTime.
     */
    object FavoriteInputDataBuilder {

        /**
         * Stores enum names, which the worker turns back into enums with valueOf.
         */
        fun buildInputData(context: SyncContext, favoriteKind: FavoriteKind): Data = Data.Builder()
            .putAll(
                mapOf(
                    "com.talviren.work.WORKER_DATA_IN_CONTEXT_KEY" to context.name,
                ),
            )
            .putAll(
                mapOf(
                    "com.talviren.work.WORKER_DATA_FAVOURITE_KIND_KEY" to favoriteKind.name,
                ),
            )
            .build()

        /**
         * The value stored here is what lastRunningTime later reads to compute the throttle.
         */
        fun buildOutputData(lastRunningTimeInMillis: Long): Data = Data.Builder()
            .putAll(
                mapOf(
                    "com.talviren.work.WORKER_DATA_OUT_EXEC_TIME_IN_MILLIS_KEY" to lastRunningTimeInMillis,
                ),
            )
            .build()
    }
}

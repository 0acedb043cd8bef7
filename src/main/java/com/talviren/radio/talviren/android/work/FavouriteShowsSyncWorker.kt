/*
 * Runs favourite-show synchronization as a WorkManager job and limits how often it is queued.
 * Manager.enqueue works on its own executor and reads every work info under Tag. It skips if
 * enqueued work has not yet made an attempt. Otherwise it derives a delay from the newest
 * succeeded run and enqueues one unique request, built by RequestBuilder, that needs a network
 * connection. doWork stores its start time in its output data, which getWorkerExecTime reads back
 * for that delay.
 */
package com.talviren.radio.talviren.android.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.talviren.domain.account.exception.SynchronizeFavouriteShowsException
import com.talviren.domain.account.usecase.SynchronizeFavouriteShowsUseCase
import entrypoint.EntryPointResolver
import logging.logv
import logging.logw
import threading.executeOn
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A worker to synchronize favourite shows.
 *
 * It is strongly suggested to enqueue a worker instance with [Manager].
 * This manager won't let workers be enqueued simultaneously but with a throttle mechanism
 * instead.
 */
class FavouriteShowsSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    // Value lazy by delegate is thread safe
    val synchronizeFavouriteShowsUseCaseInterface: SynchronizeUseCaseProvider by lazy {
        // Resolved on first access from the application context, so the use case is fetched only
        // when doWork first needs it.
        EntryPointResolver.resolve(applicationContext, SynchronizeUseCaseProvider::class.java)
    }

    /**
     * A missing key gives UNDEFINED, and a stored string that matches no constant makes valueOf
     * throw IllegalArgumentException.
     */
    val syncContext: Manager.SyncContext
        get() = inputData.getString(WorkerData.SyncContextKey)?.let {
            Manager.SyncContext.valueOf(
                it
            )
        } ?: Manager.SyncContext.UNDEFINED

    override suspend fun doWork(): Result {
        // Taken before the sync runs, so Manager throttles from the start of this run, not from
        // its end.
        val startExecTime = System.currentTimeMillis()
        val syncContext = this.syncContext
        // Built once, so that success and non-retryable failure both carry the start time.
        val outputData = WorkerData.buildExecTimeOutputData(startExecTime)
        return try {
            logv("Synchronize Show Favourites doWork execution start (context=$syncContext)")
            val synchronizeFavouriteShowsUseCase =
                synchronizeFavouriteShowsUseCaseInterface.synchronizeFavouriteShowsUseCase
            synchronizeFavouriteShowsUseCase()
            logv("Synchronize Show Favourites doWork execution succeed (context=$syncContext)")
            Result.success(outputData)
        } catch (e: SynchronizeFavouriteShowsException) {
            val shouldRetry = e.isRetryable
            logw(
                "Synchronize Show Favourites doWork execution failed " +
                    "(context=$syncContext, shouldRetry=$shouldRetry)",
                e
            )
            when {
                // Retry returns no output data and puts the work back in ENQUEUED with a nonzero
                // runAttemptCount. That lets Manager.enqueue replace it rather than skip.
                e.isRetryable -> Result.retry()
                else -> Result.failure(outputData)
            }
        }
    }

    interface SynchronizeUseCaseProvider {
        val synchronizeFavouriteShowsUseCase: SynchronizeFavouriteShowsUseCase
    }

    /**
     * This class enqueues a [FavouriteShowsSyncWorker].
     *
     * Be aware that it may delay the enqueue process if [throttleInMillis] is not over since
     * last successful execution.
     *
     * @param throttleInMillis period where all enqueue process will be delayed
     * @param executor executor on which the enqueue checks run
     */
    class Manager(
        private val workManager: WorkManager,
        private val requestBuilder: RequestBuilder = RequestBuilder,
        private val throttleInMillis: Long = 4_000L,
        private val executor: Executor = Executors.newSingleThreadExecutor()
    ) {

        /**
         * Example: last run at 10_000, throttle 4_000 and now 12_500 give 1_500 ms. With no
         * succeeded run, lastExecTime is -1 and the result is clamped to -1, and any value up to
         * zero means no initial delay.
         */
        private fun computeRemainingDelay(lastExecTime: Long): Long {
            return maxOf(lastExecTime + throttleInMillis - System.currentTimeMillis(), -1L)
        }

        /**
         * REPLACE cancels whatever sits under UniqueName and enqueues this request alone, while
         * APPEND queues it after that work. Results are kept for at least twice the throttle,
         * 8_000 ms by default, so a succeeded run can still be read by getLastExecTime during the
         * throttle window.
         */
        private fun doEnqueue(syncContext: SyncContext, delayInMillis: Long, replace: Boolean) {
            if (delayInMillis > 0) {
                logv(
                    "Synchronize Show Favourites work is enqueued delayed by " +
                        "throttle (delayInMillis=$delayInMillis)."
                )
            }
            workManager.enqueueUniqueWork(
                UniqueName,
                if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND,
                requestBuilder.buildRequest(
                    Tag,
                    syncContext,
                    keepResultsInMillis = throttleInMillis * 2,
                    delayInMillis
                )
            )
        }

        private fun findEnqueuedWork(workInfoFuture: ListenableFuture<List<WorkInfo>>): WorkInfo? {
            return findWorkInfo(workInfoFuture, listOf(WorkInfo.State.ENQUEUED))
        }

        /**
         * Blocks on the future, so it runs on the executor thread. It returns the first info whose
         * state is listed, and treats a failed or interrupted query as no match.
         */
        private fun findWorkInfo(
            workInfoFuture: ListenableFuture<List<WorkInfo>>,
            stateFilters: List<WorkInfo.State>
        ): WorkInfo? {
            return try {
                val workInfoList = workInfoFuture.get()
                workInfoList.find { it.state in stateFilters }
            } catch (e: ExecutionException) {
                logw(
                    "Error when trying to know if manager has work with stateFilters=$stateFilters",
                    e
                )
                null
            } catch (e: InterruptedException) {
                logw(
                    "Error when trying to know if manager has work with stateFilters=$stateFilters",
                    e
                )
                null
            }
        }

        /**
         * Gives the largest stored start time among SUCCEEDED infos, or -1 when there is none or
         * the query fails.
         */
        private fun getLastExecTime(workInfoFuture: ListenableFuture<List<WorkInfo>>): Long {
            var maxExecMillis = -1L
            try {
                workInfoFuture.get().filter {
                    it.state == WorkInfo.State.SUCCEEDED
                }.forEach { maxExecMillis = maxOf(maxExecMillis, it.getWorkerExecTime()) }
            } catch (e: ExecutionException) {
                logw("Error when trying to know from manager last work running time.", e)
            } catch (e: InterruptedException) {
                logw("Error when trying to know from manager last work running time.", e)
            }
            return maxExecMillis
        }

        /**
         * FAILED or CANCELLED work left in the chain would make appended work end the same way, so
         * these states choose REPLACE. RUNNING and SUCCEEDED are not listed, so a running sync
         * gets the new request appended behind it.
         */
        private fun hasPendingWork(workInfoFuture: ListenableFuture<List<WorkInfo>>): Boolean {
            return findWorkInfo(
                workInfoFuture,
                listOf(
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.FAILED,
                    WorkInfo.State.BLOCKED,
                    WorkInfo.State.CANCELLED
                )
            ) != null
        }

        /**
         * Returns at once, and the checks run on executor. With the default single-thread
         * executor, successive calls are handled one at a time in call order.
         */
        fun enqueue(syncContext: SyncContext) {
            executeOn(executor) {
                // The three checks below all read this one future, and once it is complete, get
                // returns the same list each time.
                val workInfoFuture = workManager.getWorkInfosByTag(Tag)
// Do not replace actual work if it has no attempt
                findEnqueuedWork(workInfoFuture)?.runAttemptCount
                    ?.takeIf { it == 0 }
                    ?.let {
                        logv(
                            "Synchronize Show Favourites not enqueued because a work is " +
                                "already enqueued for first attempt."
                        )
                        return@executeOn
                    }
                val remainingDelay = computeRemainingDelay(getLastExecTime(workInfoFuture))
                val hasPendingWork = hasPendingWork(workInfoFuture)
                // Example: a retried sync that is ENQUEUED with runAttemptCount 1, with no kept
                // success, gives a delay of -1 and REPLACE, so a fresh request runs as soon as the
                // network allows.
                doEnqueue(syncContext, remainingDelay, hasPendingWork)
            }
        }

        /**
         * Describes the context from which the sync was launched
         */
        enum class SyncContext {
            /**
             * Used when input data has no context key. Every constant only reaches doWork's log
             * lines.
             */
            UNDEFINED,
            APP_LAUNCH,
            LIBRARY_SCREEN,
            ON_FAVOURITE_UPDATE,
            ON_USER_CONNECTION
        }

        companion object {
            /**
             * Tag selects the infos that enqueue inspects, and UniqueName names the single chain
             * that doEnqueue replaces or appends to.
             */
            const val Tag = "work_tag_sync_show_favourite"
            const val UniqueName = "unique_work_name_sync_show_favourite"
        }
    }

    object RequestBuilder {
        private val connectedNetworkType = NetworkType.CONNECTED
        /**
         * One constraint set is shared by all requests, so work waits until a network connection
         * is available.
         */
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(connectedNetworkType).build()

        fun buildRequest(
            tag: String,
            syncContext: Manager.SyncContext,
            keepResultsInMillis: Long,
            delayInMillis: Long
        ): OneTimeWorkRequest {
            val request = OneTimeWorkRequest.Builder(FavouriteShowsSyncWorker::class.java)
                .keepResultsForAtLeast(keepResultsInMillis, TimeUnit.MILLISECONDS)
                .apply { if (delayInMillis > 0) setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS) }
                .addTag(tag)
                .setInputData(WorkerData.contextInputData(syncContext))
                .setConstraints(constraints)

            return request.build()
        }
    }

    object WorkerData {
        const val SyncContextKey = "com.talviren.work.WORKER_DATA_IN_CONTEXT_KEY"
        const val ExecTimeKey = "com.talviren.work.WORKER_DATA_OUT_EXEC_TIME_IN_MILLIS_KEY"

        fun contextInputData(syncContext: Manager.SyncContext): Data {
            // Stores the enum name, which syncContext turns back into a constant with valueOf.
            return Data.Builder().putAll(mapOf(SyncContextKey to syncContext.name)).build()
        }

        fun buildExecTimeOutputData(startExecTimeMillis: Long): Data {
            return Data.Builder().putAll(mapOf(ExecTimeKey to startExecTimeMillis)).build()
        }
    }
}

/**
 * An info whose output lacks the key reads as -1, the same value getLastExecTime uses when there
 * is no run.
 */
private fun WorkInfo.getWorkerExecTime(): Long {
    return outputData.getLong(FavouriteShowsSyncWorker.WorkerData.ExecTimeKey, -1)
}

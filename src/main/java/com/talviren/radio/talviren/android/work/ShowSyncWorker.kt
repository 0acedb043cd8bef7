/*
 * Runs one show synchronization for the show id stored in the work input data and turns the use
 * case result into a WorkManager result. Success maps to success, and both recoverable and
 * unrecoverable failures map to failure, so this worker never asks for a retry. A missing show id
 * is thrown out of doWork instead of being returned as a result. The use case provider is looked
 * up lazily from the application context.
 */
package com.talviren.radio.talviren.android.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.talviren.util.ErrorLogger
import com.talviren.analytics.AnalyticManager
import com.talviren.domain.show.usecase.SynchronizeShowUseCase
import showsync.ShowSyncResult
import com.talviren.domain.show.exception.SynchronizeShowException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ShowSyncWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    /**
     * Use cases on show required for synchronization
     */
    private val showSyncInterface: ShowUseCaseProvider by lazy {
        applicationContext.getEntryPoint(ShowUseCaseProvider::class.java)
    }

    override suspend fun doWork(): Result {
        val showId = inputData.getString("com.talviren.work.WORKER_DATA_IN_SHOW_ID_KEY")
            ?: throw SynchronizeShowException("ShowId parameter not found in worker input data")

        ErrorLogger.debug("Synchronize Show doWork execution start (showId=$showId)")
        // The show id is passed as the use case's emissionId.
        return when (showSyncInterface.synchronizeShowUseCase.synchronizeShow(emissionId = showId)) {
            is ShowSyncResult.Success -> {
                ErrorLogger.debug("Synchronize Show doWork execution succeed (showId=$showId)")
                // Success carries no output data.
                Result.success()
            }
            is ShowSyncResult.Failure.Recoverable,
            is ShowSyncResult.Failure.Unrecoverable -> {
                // Recoverable failures end here too, so WorkManager does not run this work again.
                ErrorLogger.warning("Synchronize Show doWork execution failed")
                Result.failure()
            }
        }
    }

    /**
     * The factory for work on show synchronization
     *
     */
    class ShowSyncWorkerFactory(
        private val workManager: WorkManager,
        private val analyticManager: AnalyticManager,
        private val requestBuilder: ShowWorkRequestConfig = ShowWorkRequestConfig,
        private val executor: Executor = Executors.newSingleThreadExecutor(),
    ) {
        companion object
    }

    /**
     * The request builder for the work
     */
    object ShowWorkRequestConfig {
        private val NETWORK_TYPE = NetworkType.CONNECTED
        /**
         * Requires a connected network and is built once, when the object is first used.
         */
        private val CONSTRAINTS = Constraints.Builder()
            .setRequiredNetworkType(NETWORK_TYPE)
            .build()
    }

    interface ShowUseCaseProvider {
        val synchronizeShowUseCase: SynchronizeShowUseCase
    }
}

/*
 * Shows the progress of a download storage migration as LiveData and reports what happens to
 * analytics. The state stream comes from starting the migration with the flag in MigrationOptions.
 * A cancel stops the migration and then records the cancellation, a failure is tracked by its
 * error kind, and a success is tracked on its own. Options and use cases are read by casting the
 * base class's params and dependencies, so these must be a MigrationOptions and a UseCases.
 */
package com.talviren.radio.talviren.android.screen.settings.dialog

import androidx.lifecycle.LiveData
import com.talviren.domain.analytic.usecase.TrackStorageMigrationCancelledUseCase
import com.talviren.domain.analytic.usecase.TrackStorageMigrationErrorUseCase
import com.talviren.domain.analytic.usecase.TrackStorageMigrationSpaceErrorUseCase
import com.talviren.domain.analytic.usecase.TrackStorageMigrationSucceedUseCase
import com.talviren.domain.download.DownloadRepository.StorageUpdateListener
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import javax.inject.Inject
import model.StorageMigrationState
import usecase.CancelDownloadPodcastMigrationStorageUseCase
import usecase.StartStorageMigrationUseCase

class StorageMigrationDialogViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any?, Any?>(provider) {

    /**
     * The cast runs on every access and throws ClassCastException if params is not a
     * MigrationOptions.
     */
    private val options get() = params as MigrationOptions
    private val useCases get() = dependencies as UseCases

    /**
     * Every state emitted by the start use case's flow is passed on to the LiveData, with the
     * migration started using options.enabled.
     */
    val storageMigrationState: LiveData<StorageMigrationState> = asLiveData {
        useCases.startStorageMigration.invoke(options.enabled).collect {
            emit(it)
        }
    }

    fun onStorageMigrationCancelClick() {
        launch {
            // The cancel use case is called before the cancellation is tracked, both in the same
            // coroutine.
            useCases.cancelDownloadPodcastMigrationStorage.invoke()
            useCases.trackStorageMigrationCancelled.invoke()
        }
    }

    fun onStorageMigrationFailed(error: StorageUpdateListener.Error) {
        launch {
            when (error) {
                // Only NOT_ENOUGH_SPACE_AVAILABLE goes to the space-error tracker; every other
                // Error value is tracked as a generic migration error.
                StorageUpdateListener.Error.NOT_ENOUGH_SPACE_AVAILABLE -> useCases.trackStorageMigrationSpaceError.invoke()
                else -> useCases.trackStorageMigrationError.invoke()
            }
        }
    }

    fun onStorageMigrationSucceed() {
        launch {
            useCases.trackStorageMigrationSucceed.invoke()
        }
    }

    class UseCases @Inject constructor(
        val cancelDownloadPodcastMigrationStorage: CancelDownloadPodcastMigrationStorageUseCase,
        val startStorageMigration: StartStorageMigrationUseCase,
        val trackStorageMigrationCancelled: TrackStorageMigrationCancelledUseCase,
        val trackStorageMigrationSucceed: TrackStorageMigrationSucceedUseCase,
        val trackStorageMigrationError: TrackStorageMigrationErrorUseCase,
        val trackStorageMigrationSpaceError: TrackStorageMigrationSpaceErrorUseCase,
    )

    /**
     * This flag is passed unchanged to StartStorageMigrationUseCase.
     */
    class MigrationOptions(val enabled: Boolean)
}

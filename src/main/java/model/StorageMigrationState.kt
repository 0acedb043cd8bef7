package model

import com.talviren.domain.download.DownloadRepository.StorageUpdateListener

/**
 * The course of a move of the downloads between internal storage and the SD card, as
 * StorageMigrationDialogFragment shows it.
 */
sealed class StorageMigrationState {
    /** [progress] of [max] files moved. */
    data class Progress(val progress: Int, val max: Int) : StorageMigrationState()

    /** The move stopped on [error]; the downloads not yet moved stay where they were. */
    data class Failed(val error: StorageUpdateListener.Error) : StorageMigrationState()

    /** The dialog only closes. */
    object Dismissed : StorageMigrationState()

    /** The move has ended: the dialog records it as succeeded and closes (its cancelMigration). */
    object Cancelled : StorageMigrationState()
}

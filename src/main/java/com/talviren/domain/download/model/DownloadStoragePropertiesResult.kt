package com.talviren.domain.download.model

/**
 * Where downloads are kept and how much room each storage has, in bytes: what the settings'
 * storage entry shows and StorageSelectionDialogFragment offers. The external storage is the SD
 * card; its sizes are 0 when the device has none.
 */
data class DownloadStoragePropertiesResult(
    val isExternalStorageAvailable: Boolean,
    val isUsingExternalStorage: Boolean,
    val totalInternalStorage: Long,
    val availableInternalStorage: Long,
    val totalExternalStorage: Long,
    val availableExternalStorage: Long,
)

package app.storage

import app.enums.PlayerConfiguration
import app.koin.AppKoinModule
import app.media.StorageModule

/**
 * Loads the storage module into the running Koin instance.
 */
fun PlayerConfiguration.openDownloads() {
    // Loading the module again on each call is left to Koin's handling of repeated definitions.
    AppKoinModule.module.loadModules(
        listOf(StorageModule.module)
    )
}

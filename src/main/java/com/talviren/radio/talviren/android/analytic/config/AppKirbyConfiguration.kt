/*
 * Supplies DownloadDataMapper's two values from other components: the tracker's current session
 * id, read on each access, and the global vendors string, loaded through the use case on every
 * read.
 */
package com.talviren.radio.talviren.android.analytic.config

import aa.DownloadDataMapper
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.android.kirbytracker.KirbyTracker
import com.talviren.domain.settings.usecase.GetDidomiGlobalVendorsUseCase
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Provide link between Kirby and our Analytics.
 */
class AppKirbyConfiguration @Inject constructor(
    private val getDidomiGlobalVendors: GetDidomiGlobalVendorsUseCase,
    private val kirbyTracker: KirbyTracker,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : DownloadDataMapper {

    override val kirbyId: String
        get() = kirbyTracker.sessionId

    // Blocks the caller until the vendors have been loaded
    override val didomiGlobalVendors: String
        get() = runBlocking(coroutineDispatcherProvider.default) {
            // Nothing is cached, so each read of didomiGlobalVendors reruns the use case on the
            // default dispatcher and holds the calling thread until it returns.
            getDidomiGlobalVendors()
        }
}

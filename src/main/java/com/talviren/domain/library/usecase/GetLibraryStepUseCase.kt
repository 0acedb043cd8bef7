/*
 * Maps a single remote config Long to a Step, suspending while the datastore reads it.
 */
package com.talviren.domain.library.usecase

import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import javax.inject.Inject

/**
 * The library's behind-account step, rolled out from remote config as the app's A/B tests are
 * (ABTestDomain); a missing value keeps the library open (Step.One).
 */
class GetLibraryStepUseCase @Inject constructor(
    private val remoteConfigDatastore: RemoteConfigDatastore,
) {

    /**
     * Only 2 and 3 choose other steps; 1, 0, negative or any other number gives Step.One, so 5
     * gives One.
     */
    suspend operator fun invoke(): Step = when (remoteConfigDatastore.getLong(KEY_REMOTE_CONFIG_LIBRARY_STEP)) {
        2L -> Step.Two
        3L -> Step.Three
        else -> Step.One
    }

    private companion object {
        const val KEY_REMOTE_CONFIG_LIBRARY_STEP = "library_behind_account_step"
    }
}

/*
 * When invoked, reports a non-fatal IllegalStateException saying a continuation was already
 * resumed, through the repository's analytic manager.
 */
package com.talviren.data.echoes.player

import com.talviren.analytics.utils.extension.trackNonFatalException

internal class ConnectPlayerSecondLogger(
    private val repository: PlayerDataRepository,
) : () -> Unit {

    override fun invoke() {
        repository.analyticManager.trackNonFatalException(
            IllegalStateException("Continuation already resumed"),
        )
    }
}

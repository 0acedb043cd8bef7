package com.talviren.domain.player.provider

import kotlinx.coroutines.flow.FlowCollector

// Notifies the provider on every emitted list
class PlaylistCollector(
    private val provider: AppRFMediaProvider
) : FlowCollector<List<*>> {

    /**
     * The list contents are ignored; any emission, even an empty list, triggers onShowsUpdate.
     */
    override suspend fun emit(value: List<*>) {
        provider.onShowsUpdate()
    }
}

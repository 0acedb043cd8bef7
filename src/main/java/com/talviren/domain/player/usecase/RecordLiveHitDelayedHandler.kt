package com.talviren.domain.player.usecase

import com.talviren.domain.station.Station

/**
 * Adapts useCase.onRecordLiveHit into a plain (Station) -> Unit callback.
 */
internal class RecordLiveHitDelayedHandler(
    private val useCase: PlayerInitializeUseCase,
) : (Station) -> Unit {
    override operator fun invoke(station: Station) {
        useCase.onRecordLiveHit(station)
    }
}

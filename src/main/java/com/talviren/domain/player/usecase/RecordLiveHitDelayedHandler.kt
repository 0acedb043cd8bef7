package com.talviren.domain.player.usecase

import com.talviren.domain.station.model.StationEntity

/**
 * Adapts useCase.onRecordLiveHit into a plain (StationEntity) -> Unit callback.
 */
internal class RecordLiveHitDelayedHandler(
    private val useCase: PlayerInitializeUseCase,
) : (StationEntity) -> Unit {
    override operator fun invoke(station: StationEntity) {
        useCase.onRecordLiveHit(station)
    }
}

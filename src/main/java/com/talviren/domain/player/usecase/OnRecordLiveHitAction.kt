/*
 * Records a live hit for a station: logs it, records a station hit, and increments the LIVE
 * consume count. Only WEBRADIO stations also get a web radio hit.
 */
package com.talviren.domain.player.usecase

import com.talviren.domain.station.Station
import com.talviren.domain.station.model.StationType
import com.talviren.domain.userprofile.model.ConsumeType
import com.talviren.util.ErrorLogger

internal class OnRecordLiveHitAction(
    private val station: Station,
    private val useCase: PlayerInitializeUseCase,
) {
    suspend operator fun invoke() {
        ErrorLogger.log("onRecordLiveHit(stationEntity=$station)")
        // The station hit is keyed by stationEnum.key, while the web radio hit below uses
        // station.id.
        val stationEnum = station.stationEnum.key
        useCase.userProfileRepository.recordStationHit(stationEnum)

        useCase.userProfileRepository.incrementConsumeCount(ConsumeType.LIVE)

        // Only web radios get the additional hit below
        if (station.type!=StationType.WEBRADIO) {
            return
        }
        useCase.userProfileRepository.recordWebRadioHit(station.id)
    }
}

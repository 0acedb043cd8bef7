/*
 * Receives Cruiser live-data updates and hands the station ids they contain, wrapped in a
 * StationsUpdatedEvent, to the event bus's k. At construction it starts a coroutine through the
 * dispatcher provider that keeps `stations` set to the latest ids emitted by the station
 * repository.
 */
package com.talviren.domain.step

import com.talviren.android.cruiserapi.common.request.ReqStation
import com.talviren.android.cruiserapi.livedata.CruiserLiveData
import com.talviren.domain.utils.extension.launchWithDispatcher
import dispatcher.PlaybackFlowProvider
import event.StationsUpdatedEvent
import org.greenrobot.eventbus.EventBus
import com.talviren.domain.station.repository.StationRepository

class OnCruiserLiveDataUpdateListener(
    coroutineDispatcherProvider: PlaybackFlowProvider,
    private val eventBus: EventBus,
    private val stationRepository: StationRepository,
) : CruiserLiveData.OnLiveDataUpdateListener {
    /**
     * Empty until the repository's first emission; each later emission replaces the whole list.
     */
    private var stations: List<String> = emptyList()

    init {
        // Keeps the latest station ids published by the repository
        coroutineDispatcherProvider.launchWithDispatcher {
            stationRepository.observeStationIds()
                .collect {
                    stations = it
                }
        }
    }

    private fun extractIds(reqStations: List<ReqStation>?): List<String>? {
        // A null or empty update yields null, so onDataUpdated sends no event for it.
        if (reqStations.isNullOrEmpty()) return null
        return reqStations.map { it.id }
    }

    override fun onDataUpdated(reqStations: List<ReqStation>?) {
        extractIds(reqStations)?.let {
            eventBus.k(StationsUpdatedEvent(it))
        }
    }
}

/*
 * Tracks which stations the home screen, a station screen and the player currently need, and turns
 * that set into step providers passed to addStepProvider and removeStepProvider. Each register or
 * unregister call first updates the shared station state, then recomputes the providers and diffs
 * them against the current list. Stations covered by the global default set go to one of three
 * shared GlobalLiveDataStepProvider instances chosen by foreground or background refresh rate.
 * Other stations get a dedicated StepProvider. Every provider runs on one shared handler thread
 * looper.
 */
package com.talviren.domain.step.livedata

import android.os.HandlerThread
import com.talviren.android.cruiserapi.livedata.CruiserLiveData
import com.talviren.domain.station.model.StationType
import com.talviren.domain.step.constant.DataNeedSource
import com.talviren.domain.utils.extension.addIfAbsent
import com.talviren.domain.utils.extension.then
import cruiser.CruiserStepRepository
import dispatcher.PlaybackFlowProvider
import com.talviren.domain.remoteconfig.RemoteConfigRepository
import scheduler.LiveDataScheduler
import com.talviren.domain.station.repository.StationRepository
import stepprovider.StepProvider

/**
 * Dispatch API calls to fetch current and upcoming steps per station and expose them through a livedata.
 * The job is to mutualize calls based on global stations as much as possible or intermediate stations when display usecases
 * asking.
 */
internal class CustomCruiserLiveData(
    onLiveDataUpdateListener: CruiserLiveData.OnLiveDataUpdateListener,
    coroutineDispatcherProvider: PlaybackFlowProvider,
    private val cruiserStepRepository: CruiserStepRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val stationRepository: StationRepository,
) : CruiserLiveData(
    MAX_STEP_COUNT,
    LiveDataScheduler(),
    onLiveDataUpdateListener
) {
    /**
     * A single HandlerThread, started at construction, supplies the looper for every provider
     * built here.
     */
    private val looper = HandlerThread("StepProviderHandlerThread").apply { start() }.looper

    /**
     * The three shared providers differ only in refresh interval: 32 s for foreground use, 10 min
     * for background non-webradio stations and 1 min for background webradio stations.
     */
    private val foregroundStepProvider = GlobalLiveDataStepProvider(
        looper = looper,
        cruiserStepRepository = cruiserStepRepository,
        refreshTimeMillis = foregroundApiCallRefreshTimeMillis,
        remoteConfigRepository = remoteConfigRepository,
        coroutineDispatcherProvider = coroutineDispatcherProvider,
    )
    private val backgroundLongStepProvider = GlobalLiveDataStepProvider(
        looper = looper,
        cruiserStepRepository = cruiserStepRepository,
        refreshTimeMillis = backgroundApiCallLongRefreshTimeMillis,
        remoteConfigRepository = remoteConfigRepository,
        coroutineDispatcherProvider = coroutineDispatcherProvider,
    )
    private val backgroundShortStepProvider = GlobalLiveDataStepProvider(
        looper = looper,
        cruiserStepRepository = cruiserStepRepository,
        refreshTimeMillis = backgroundApiCallShortRefreshTimeMillis,
        remoteConfigRepository = remoteConfigRepository,
        coroutineDispatcherProvider = coroutineDispatcherProvider,
    )

    /**
     * Station needs per source: home can list several stations, while the screen and the player
     * hold at most one each, with null meaning no current need.
     */
    private val homeStationIds = mutableListOf<String>()
    private var screenStationId: String? = null
    private var playerStationId: String? = null

    val stepProviders = mutableListOf<StepProvider>()

    /**
     * Rebuilt on every read, in this order: home stations, then the screen station, then the
     * player station, each added through addIfAbsent.
     */
    val stationIds
        get() = mutableListOf<String>().apply {
            homeStationIds.forEach { addIfAbsent(it) }
            screenStationId?.let { addIfAbsent(it) }
            playerStationId?.let { addIfAbsent(it) }
        }

    companion object {
        private const val MAX_STEP_COUNT = 7
        private const val foregroundApiCallRefreshTimeMillis = 32_000L
        private const val backgroundApiCallLongRefreshTimeMillis = 600_000L
        private const val backgroundApiCallShortRefreshTimeMillis = 60_000L
    }

    @Synchronized
    private fun adaptStepProviders() {
        // Diffs the freshly computed providers against the current ones, so a provider that is
        // already present is kept as it is.
        createStepProviders(stationIds).let {
            // Removals run before additions, and the loop walks a toList copy because removing
            // from stepProviders while iterating it directly would throw
            // ConcurrentModificationException.
            stepProviders.toList().forEach { provider ->
                if (!it.contains(provider)) {
                    stepProviders.remove(provider).then { removeStepProvider(provider) }
                }
            }
            it.forEach { provider ->
                if (!stepProviders.contains(provider)) {
                    stepProviders.add(provider).then { addStepProvider(provider) }
                }
            }
        }
    }

    /**
     * Chooses the provider and its rate for one station. Example: a background request for a
     * default station that is not a webradio gets backgroundLongStepProvider at 600_000 ms. A
     * station outside the default set gets a new StepProvider, for example at 60_000 ms for a
     * background webradio.
     */
    private fun obtainStepProvider(stationId: String, isBackground: Boolean): StepProvider {
        return if (foregroundStepProvider.containsStationId(stationId)) {
            when {
                !isBackground -> foregroundStepProvider
                isNotWebradio(stationId) -> backgroundLongStepProvider
                else -> backgroundShortStepProvider
            }
        } else {
            StepProvider(
                stationId = stationId,
                looper = looper,
                cruiserStepRepository = cruiserStepRepository,
                refreshTimeMillis = when {
                    !isBackground -> foregroundApiCallRefreshTimeMillis
                    isNotWebradio(stationId) -> backgroundApiCallLongRefreshTimeMillis
                    else -> backgroundApiCallShortRefreshTimeMillis
                },
                remoteConfigRepository = remoteConfigRepository,
            )
        }
    }

    private fun createStepProviders(stationIds: List<String>): List<StepProvider> {
        val newProviders = mutableListOf<StepProvider>()

        // Special case for player only
        if (playerStationId != null && screenStationId == null && homeStationIds.isEmpty()) {
            // With only the player active, its station is the sole entry, so first() cannot fail
            // here, and it is fetched at a background rate.
            newProviders.add(obtainStepProvider(stationIds.first(), true))
            return newProviders
        }

        // Otherwise every station is fetched at the foreground rate. A station already covered by
        // a listed provider adds nothing, so several default stations share foregroundStepProvider
        // once.
        stationIds.forEach { stationId ->
            if (newProviders.none { it.containsStationId(stationId) }) {
                newProviders.add(obtainStepProvider(stationId, false))
            }
        }
        return newProviders
    }

    private fun isNotWebradio(stationId: String): Boolean {
        // A station unknown to the repository yields null here, which counts as not webradio and
        // therefore gets the long background interval.
        return stationRepository.getById(stationId)?.type != StationType.WEBRADIO
    }

    @Synchronized
    fun registerDataNeed(source: DataNeedSource?, stationIds: List<String>) {
        // A null source is a no-op: no state changes and the providers are not recomputed.
        if (source == null) return

        when (source) {
            // Home needs replace the previous home list rather than adding to it.
            DataNeedSource.SCREEN_HOME -> homeStationIds.clear().then {
                homeStationIds.addAll(stationIds)
            }

            // Only the first id is kept, and an empty list makes first() throw
            // NoSuchElementException before the field is assigned.
            DataNeedSource.SCREEN_STATION -> screenStationId = stationIds.first()
            DataNeedSource.PLAYER -> playerStationId = stationIds.first()
        }

        // This call takes the same monitor as the caller, so other callers see the state change
        // and the provider recompute together.
        adaptStepProviders()
    }

    @Synchronized
    fun unregisterDataNeed(source: DataNeedSource?) {
        if (source == null) return

        when (source) {
            // Clearing home can leave a player-only need, which createStepProviders then serves at
            // a background rate.
            DataNeedSource.SCREEN_HOME -> homeStationIds.clear()
            DataNeedSource.SCREEN_STATION -> screenStationId = null
            DataNeedSource.PLAYER -> playerStationId = null
        }

        adaptStepProviders()
    }
}

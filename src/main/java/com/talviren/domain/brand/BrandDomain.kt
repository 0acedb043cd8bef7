package com.talviren.domain.brand

import android.os.Handler
import android.os.Message
import com.talviren.domain.station.model.StationDto
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.exception.DomainException
import com.talviren.domain.step.constant.DataNeedSource
import ef.DataNeedStart
import ef.DataNeedStop
import javax.inject.Inject
import javax.inject.Singleton
import com.talviren.domain.brand.BrandRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import com.talviren.echoes.core.domain.brand.model.HomeBrandDto
import lc.HomeBrandDtosState
import com.talviren.echoes.core.domain.brand.provider.HomeBrandDataProvider
import com.talviren.domain.userprofile.UserProfileRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pd.InfoDataUpdatedEvent
import com.talviren.util.ErrorLogger
import com.talviren.domain.station.repository.StationRepository

/**
 * Domain Handler for brand data
 */
@Singleton
class BrandDomain @Inject constructor(
    private val eventBus: EventBus,
    private val stationRepository: StationRepository,
    private val userProfileRepository: UserProfileRepository,
    private val brandRepository: BrandRepository,
    private val homeBrandDataProvider: HomeBrandDataProvider,
) {

    /**
     * Starts as Loading; the listener replaces it with Success or Error once the provider reports.
     */
    private val homeBrandDtosStateFlow: MutableStateFlow<HomeBrandDtosState> =
        MutableStateFlow(HomeBrandDtosState.Loading)
    val homeBrandDtosState: StateFlow<HomeBrandDtosState> get() = homeBrandDtosStateFlow

    private val refreshHandler = RefreshHandler(eventBus, HOME_DATA_REFRESH_TIME_MS)

    init {
        // Registration happens in the constructor and is never undone here, so this singleton
        // stays subscribed for the life of the bus.
        eventBus.register(this)
        homeBrandDataProvider.addListener(HomeBrandDataListener(homeBrandDtosStateFlow))
    }

    fun selectBrandLocaleStations(brandId: String): Flow<List<StationDto>> = flow {
        // Only the BLEU brand has local stations; any other brand, an unknown brand or missing
        // stations all yield an empty list.
        val stations = if (brandId == BrandId.BLEU.id) {
            brandRepository.getBrandDto(brandId)?.localStationIds?.let {
                // Sorted by name so the list order does not depend on the repository.
                stationRepository.getByIds(it)?.sortedBy { station -> station.name }
            }
        } else {
            null
        }.orEmpty()

        emit(stations)
    }

    /**
     * Execute on Start Brand Home Display event
     */
    fun onStartBrandHomeDisplay() {
        ErrorLogger.debug("onStartBrandHomeDisplayEvent")
        // Loads right away; the timer then refreshes every 12 s while the screen is shown.
        homeBrandDataProvider.loadData()
        // Start periodical refresh of data (only if no refresh is already scheduled)
        refreshHandler.startIfIdle()

        // Notify the data providers of this event
        eventBus.post(DataNeedStart(DataNeedSource.SCREEN_HOME, homeBrandDataProvider.getSelectedBrandId()))
    }

    /**
     * Execute on Stop Brand Home Display event
     */
    fun onStopBrandHomeDisplay() {
        ErrorLogger.debug("onStopBrandHomeDipslayEvent")

        // Stop refresh when screen is hidden
        refreshHandler.stopTimer()
        // Notify the data providers of this event
        eventBus.post(DataNeedStop(DataNeedSource.SCREEN_HOME))
    }

    fun updateLocaleSelected(brandId: String, stationId: String) {
        ErrorLogger.debug("updateLocaleSelected")
        try {
            userProfileRepository.updateLocale(brandId, stationId)
            // Reloads only if the profile update succeeded; a DomainException skips the reload and
            // is just logged.
            homeBrandDataProvider.loadData()
        } catch (e: DomainException) {
            ErrorLogger.log("Error when trying to select a locale for a brandId: $brandId - $stationId", e)
        }
    }

    /**
     * Handle & forward InfoDataUpdateEvents
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: InfoDataUpdatedEvent) {
        ErrorLogger.debug("onInfoDataUpdatedEvent")
        homeBrandDataProvider.refresh()
        // Fresh data pushes the next auto refresh a full 12 s later instead of firing soon after.
        refreshHandler.restartTimer()
    }

    /**
     * Handle & forward AutoRefreshHomeDataEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: AutoRefreshEvent) {
        ErrorLogger.debug("onAutoRefreshHomeDataEvent")
        // Runs on a background thread, since ASYNC subscribers never run on the posting thread.
        homeBrandDataProvider.refresh()
    }

    class AutoRefreshEvent

    /**
     * Helper class to refresh data at a specified interval.
     */
    class RefreshHandler(
        private val eventBus: EventBus,
        private val refreshTimeMs: Long,
    ) : Handler() {

        // Scheduling routines for data refreshing, through delayed messages
        fun startIfIdle() {
            // Exit if a refresh event has already been scheduled
            if (hasMessages(0)) {
                // Without this check, repeated starts would queue extra messages and refresh
                // several times per period.
                return
            }

            // Send debounced refresh event
            sendEmptyMessageDelayed(0, refreshTimeMs)
        }

        /**
         * Clears every pending message first, so exactly one refresh stays queued.
         */
        fun restartTimer() {
            // Clear all previous events
            removeCallbacksAndMessages(null)

            // Start again a new debounced refresh event
            sendEmptyMessageDelayed(0, refreshTimeMs)
        }

        fun stopTimer() {
            // With the queue cleared, handleMessage never runs again, so the refresh loop ends
            // until the next start.
            removeCallbacksAndMessages(null)
        }

        /**
         * Each message posts one refresh and queues the next, so refreshes go on every period
         * until stopTimer or restartTimer.
         */
        override fun handleMessage(msg: Message) {
            // Refresh data once the event has been fired
            eventBus.post(AutoRefreshEvent())

            // Restart auto refresh
            sendEmptyMessageDelayed(0, refreshTimeMs)
        }

        companion object
    }

    /**
     * Mirrors provider results into the state flow; Error carries no exception, which is only
     * logged.
     */
    private class HomeBrandDataListener(private val homeBrandDtosState: MutableStateFlow<HomeBrandDtosState>) :
        HomeBrandDataProvider.HomeBrandDataListener {

        override fun onDataChanged(value: List<HomeBrandDto>) {
            ErrorLogger.debug("HomeBrandDataProvider onDataChanged.")
            homeBrandDtosState.value = HomeBrandDtosState.Success(value)
        }

        override fun onError(e: DomainException) {
            ErrorLogger.log("HomeBrandDataProvider onError: ", e)
            homeBrandDtosState.value = HomeBrandDtosState.Error
        }
    }

    /**
     * 1000 ms × 12 = 12 000 ms, one refresh every 12 seconds.
     */
    companion object {
        // Delay before we refresh the List of available data
        private const val HOME_DATA_REFRESH_TIME_MS = 1000L * 12
    }
}

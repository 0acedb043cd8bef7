package com.talviren.domain.analytic.usecase

import com.batch.android.Batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.toAnalyticEvent
import com.talviren.domain.library.usecase.IsEngagedUserUseCase
import com.talviren.domain.library.usecase.Step
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.rgpd.model.RgpdConsentType
import com.talviren.domain.userprofile.model.ConsumeType
import com.talviren.domain.utils.extension.launchOnAppForTracking
import com.talviren.domain.account.AccountDataSource
import com.talviren.domain.utils.CoroutineDispatcherProvider
import fr.talviren.alarm.data.repository.AlarmRepository
import device.DeviceRepository
import library.GetLibraryStepUseCase
import settings.Settings
import com.talviren.domain.show.ShowRepository
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.player.repository.PlayerRepository
import battery.GetUserIgnoreBatteryOptimizationUseCase
import com.talviren.domain.expression.ExpressionRepository
import favoritetrack.FavoriteTrackRepository
import com.talviren.domain.remoteconfig.RemoteConfigRepository
import com.talviren.domain.userprofile.UserProfileRepository
import com.talviren.domain.rgpd.repository.RgpdRepository
import javax.inject.Inject

class TrackUserPropertiesUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val accountRepository: AccountDataSource,
    private val showRepository: ShowRepository,
    private val downloadRepository: DownloadRepository,
    private val playerRepository: PlayerRepository,
    private val rgpdRepository: RgpdRepository,
    private val deviceRepository: DeviceRepository,
    private val preferencesRepository: PreferencesRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val alarmRepository: AlarmRepository,
    private val expressionRepository: ExpressionRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val userProfileRepository: UserProfileRepository,
    private val stationRepository: StationRepository,
    private val favoriteTrackRepository: FavoriteTrackRepository,
    private val getUserIgnoreBatteryOptimizationUseCase: GetUserIgnoreBatteryOptimizationUseCase,
    private val isEngagedUserUseCase: IsEngagedUserUseCase,
    private val getLibraryStepUseCase: GetLibraryStepUseCase,
) {
    // Last tracked playback speed, used to avoid sending the same value twice
    private var playbackSpeed: Float? = null

    /**
     * Anything other than LIVE, including null, is reported as "podcasts".
     */
    private fun consumeTypeName(type: ConsumeType?): String = when (type) {
        ConsumeType.LIVE -> "directs"
        else -> "podcasts"
    }

    private fun isTrackingAllowed(): Boolean =
        rgpdRepository.isConsentGiven(RgpdConsentType.TRACKING_AMPLITUDE)

    fun trackInterfaceState(isConnectedToDHU: Boolean) {
        trackUserProperty(UserProperty.InterfaceState(isConnectedToDHU))
    }

    /**
     * This path never checks tracking consent, so every caller, trackInterfaceState included,
     * dispatches whatever it passes in.
     */
    fun trackUserProperty(userProperty: UserProperty) {
        analyticManager.dispatch(
            toAnalyticEvent { setUserProperty(userProperty) },
        )
    }

    suspend fun trackCollectedProperties() {
        // withContext returns only after every launched collector finishes, so this suspends for
        // as long as any flow keeps emitting. Cancelling the caller stops all of them.
        withContext(coroutineDispatcherProvider.io) {
            // Consent is read once, before the collectors start. Collectors already running keep
            // dispatching even if consent changes afterwards.
            if (isTrackingAllowed()) {
                launch {
                    // The shared collector sends every emitted count, including repeats of the
                    // same value.
                    showRepository.flowFavoriteShowsCount()
                        .collect(CountFlowCollector(this@TrackUserPropertiesUseCase))
                }
                launch {
                    favoriteTrackRepository.flowFavoriteCount().collect {
                        trackUserProperty(UserProperty.FavoriteTracksCount(it))
                    }
                }
                launch {
                    expressionRepository.flowFavoriteCount().collect {
                        trackUserProperty(UserProperty.FavoriteExpressionsCount(it))
                    }
                }
                launch {
                    // Only the first selected station is reported. If no station is selected,
                    // nothing is sent for that emission.
                    stationRepository.flowAllStations().collect { stations ->
                        stations.firstOrNull { it.selected }?.let {
                            trackUserProperty(UserProperty.LocaleSelected(it.name))
                        }
                    }
                }
                launch {
                    // Every emission recounts the enabled alarms from the full list.
                    alarmRepository.flowAlarms().map { alarms ->
                        alarms.count { it.isEnabled }
                    }.collect { alarmCount ->
                        trackUserProperty(UserProperty.EnabledAlarmsCount(alarmCount))
                    }
                }
                launch {
                    showRepository.flowNotificationShowCount().collect { notificationCount ->
                        trackUserProperty(UserProperty.NotificationsNewReleasesEnabledCount(notificationCount))
                    }
                }
                launch {
                    downloadRepository.countActivePodcastOffline().collect { count ->
                        trackUserProperty(UserProperty.DownloadPodcastsCount(count))
                    }
                }
                // playbackSpeed starts null, so the first emitted speed is always sent. It is not
                // reset between calls, so a later trackCollectedProperties run does not resend an
                // unchanged speed.
                launch {
                    playerRepository.flowPlayerPlaybackSpeed().collect {
                        if (playbackSpeed != it) {
                            playbackSpeed = it
                            trackUserProperty(UserProperty.PlayerPlaybackSpeed(it))
                        }
                    }
                }
                launch {
                    preferencesRepository.flowAutoPlayState().collect {
                        trackUserProperty(UserProperty.AutoPlayState(it))
                    }
                }
                launch {
                    // Only whether an account exists is reported, never its contents.
                    accountRepository.flowGetAccount().map {
                        it != null
                    }.collect {
                        trackUserProperty(UserProperty.AccountState(it))
                    }
                }
                launch {
                    getLibraryStepUseCase().collect {
                        trackUserProperty(UserProperty.LibraryBehindAccountStep(it))
                    }
                }
                launch {
                    isEngagedUserUseCase().collect {
                        trackUserProperty(UserProperty.UserType(it))
                    }
                }
            }
        }
    }

    fun trackInitialProperties() {
        launchOnAppForTracking(coroutineDispatcherProvider) {
            // Consent is checked inside the launched block, so it reflects the state when the
            // coroutine runs, not when this was called.
            if (!isTrackingAllowed()) return@launchOnAppForTracking
            // The Batch installation ID is read only when Batch consent is given. Otherwise null
            // is sent.
            val batchInstallationId = if (rgpdRepository.isBatchConsentGiven()) Batch.User.getInstallationID() else null
            val userIdentifier = preferencesRepository.getUserIdentifier().value
            // Only the first consume type is reported. An empty list gives null, which becomes
            // "podcasts".
            val consumeType = userProfileRepository.getConsumeTypes().firstOrNull()
            analyticManager.dispatch(
                toAnalyticEvent {
                    setBatchInstallationId(batchInstallationId)
                    setUserIdentifier(userIdentifier)
                    setConsumeType(consumeTypeName(consumeType))
                },
            )
        }
    }

    fun trackThemeChanged(theme: Settings.Theme, isUserChoice: Boolean) {
        launchOnAppForTracking(coroutineDispatcherProvider) {
            if (isTrackingAllowed()) {
                analyticManager.dispatch(
                    toAnalyticEvent { setTheme(theme, isUserChoice) },
                )
            }
        }
    }

    /**
     * key is the property name the analytics side receives, so changing a string here renames that
     * property.
     */
    sealed class UserProperty(open val key: String) {

        data class AccountState(val isConnected: Boolean) : UserProperty("compte_connecte")

        data class AutoPlayState(val state: String) : UserProperty("ordre_lecture")

        data class DownloadPodcastsCount(val downloadedPodcastsCount: Int) : UserProperty("nombre_telechargements")

        data class EnabledAlarmsCount(val enabledAlarmsCount: Int) : UserProperty("nombre_reveils_actifs")

        data class FavoriteExpressionsCount(val favoriteExpressionsCount: Int) : UserProperty("nombre_bookmarks")

        data class FavoriteShowsCount(val favoriteShowsCount: Int) : UserProperty("nombre_favoris")

        data class FavoriteTracksCount(val favoriteTracksCount: Int) : UserProperty("nombre_titres_favoris")

        data class InterfaceState(val isConnectedToDHU: Boolean) : UserProperty("interface")

        data class LibraryBehindAccountStep(val step: Step) : UserProperty("bibliotheque_derriere_compte")

        data class LocaleSelected(val stationName: String) : UserProperty("locale_france_bleu")

        data class NotificationsNewReleasesEnabledCount(
            val notificationsNewReleasesEnabledCount: Int,
        ) : UserProperty("nombre_emissions_push_optin")

        data class PlayerPlaybackSpeed(val playbackSpeed: Float) : UserProperty("vitesse_lecture")

        data class UserType(val isEngaged: Boolean) : UserProperty("type_utilisateur_bibliotheque")
    }
}

/*
 * Reports user properties to the analytics manager, gated on the Amplitude tracking consent.
 * invoke first schedules a single dispatch of the installation id, device id and home-page label,
 * then starts a coroutine that opens one child collector per repository flow; each collector turns
 * every emission into a UserProperty and sends it through trackUserProperty. The only mutable
 * state is playbackSpeed, which only the speed collector reads and writes, to skip repeated
 * values. Consent is checked once when collection starts, and running collectors never check it
 * again.
 */
package com.talviren.domain.analytic.usecase

import app.repository.GetDeviceIdRepository
import com.batch.android.Batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.settings.model.UserPreferenceEntity.AutoplayOrder
import com.talviren.domain.settings.model.UserPreferenceEntity.Theme
import com.talviren.domain.library.usecase.IsEngagedUserUseCase
import com.talviren.domain.library.usecase.Step
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.rgpd.model.RgpdConsentType
import com.talviren.domain.userprofile.model.ConsumeType
import com.talviren.domain.utils.extension.launchOnAppForTracking
import com.talviren.domain.account.AccountDataSource
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.alarm.AlarmRepository
import com.talviren.domain.library.usecase.GetLibraryStepUseCase
import com.talviren.domain.show.ShowRepository
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.domain.expression.ExpressionRepository
import com.talviren.domain.track.FavoriteTrackRepository
import com.talviren.domain.remoteconfig.RemoteConfigRepository
import com.talviren.domain.userprofile.UserProfileRepository
import com.talviren.domain.rgpd.repository.RgpdRepository
import javax.inject.Inject

/**
 * Several dependencies are internal rather than private, so other code in the same module can read
 * them from an instance.
 */
class TrackUserPropertiesUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    internal val accountRepository: AccountDataSource,
    private val showRepository: ShowRepository,
    internal val downloadRepository: DownloadRepository,
    private val playerRepository: PlayerRepository,
    private val rgpdRepository: RgpdRepository,
    internal val preferencesRepository: PreferencesRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    internal val alarmRepository: AlarmRepository,
    internal val expressionRepository: ExpressionRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    internal val userProfileRepository: UserProfileRepository,
    internal val stationRepository: StationRepository,
    internal val favoriteTrackRepository: FavoriteTrackRepository,
    internal val isEngagedUserUseCase: IsEngagedUserUseCase,
    internal val getLibraryStepUseCase: GetLibraryStepUseCase,
    internal val deviceIdRepository: GetDeviceIdRepository,
) {
    // Last tracked playback speed, used to avoid sending the same value twice
    private var playbackSpeed: Float? = null

    /**
     * Only LIVE maps to "directs"; null and every other type map to "podcasts". So an empty
     * consume-type list in trackInitialProperties still reports "podcasts".
     */
    internal fun consumeTypeName(type: ConsumeType?): String = when (type) {
        ConsumeType.LIVE -> "directs"
        else -> "podcasts"
    }

    /**
     * The setting's stored value (settings_display_autoplay_*_entry_value), as the data layer's
     * AutoplayOrderMapper reads it back.
     */
    internal fun autoPlayStateName(order: AutoplayOrder): String = when (order) {
        AutoplayOrder.DefaultOrder -> "antichronological"
        AutoplayOrder.ReversedOrder -> "chronological"
        AutoplayOrder.ShuffledOrder -> "disabled"
    }

    /**
     * trackInitialProperties and updateThemePreference call this, and trackCollectedProperties
     * calls it once at its start. trackUserProperty dispatches without checking it, so
     * trackInterfaceState does not depend on consent.
     */
    private fun isTrackingAllowed(): Boolean =
        rgpdRepository.hasConsent(RgpdConsentType.TRACKING_AMPLITUDE)

    /**
     * Sends the initial properties, then keeps the collected ones up to date in the background.
     */
    operator fun invoke() {
        // The initial properties are requested before any collector exists.
        // trackCollectedProperties runs inside its own launched block because it suspends for as
        // long as any collector is still running.
        trackInitialProperties()
        launchOnAppForTracking(coroutineDispatcherProvider) {
            trackCollectedProperties()
        }
    }

    fun trackInterfaceState(isConnectedToDHU: Boolean) {
        trackUserProperty(UserProperty.InterfaceState(isConnectedToDHU))
    }

    /**
     * Accepts any UserProperty subclass and wraps it in a UserPropertyAnalyticBlock. All
     * collectors below and CountFlowCollector report through this single path.
     */
    fun trackUserProperty(userProperty: UserProperty) {
        analyticManager.dispatch(
            analytic(UserPropertyAnalyticBlock(userProperty)),
        )
    }

    suspend fun trackCollectedProperties() {
        // Every launch below is a child of this withContext scope. So the function returns only
        // after all collectors complete, and cancelling the caller cancels all of them. Because
        // these are plain children, an exception in one cancels its siblings too.
        withContext(coroutineDispatcherProvider.io) {
            // When consent is missing, no collector is started and the function returns at once.
            if (isTrackingAllowed()) {
                // Each flow gets its own coroutine, because collect suspends until its flow ends
                // and would otherwise block the collectors after it.
                launch {
                    // The id list is reduced to its size, so three favorite ids emit 3 and
                    // CountFlowCollector dispatches FavoriteShowsCount(3).
                    showRepository.observeFavoriteIds().map { it.size }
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
                    // The local station chosen for France Bleu. If none is chosen, or it is not a
                    // known station, nothing is sent for that emission.
                    userProfileRepository.observeLocaleStationId(BrandId.BLEU.label)
                        .mapNotNull { stationId -> stationId?.let { stationRepository.getById(it) } }
                        .collect { trackUserProperty(UserProperty.LocaleSelected(it.title)) }
                }
                // One AlarmRepository flow emission becomes one EnabledAlarmsCount property, with
                // no deduplication here.
                launch {
                    // Every emission is the recounted number of enabled alarms.
                    alarmRepository.getEnabledAlarmsCountFlow().collect { alarmCount ->
                        trackUserProperty(UserProperty.EnabledAlarmsCount(alarmCount))
                    }
                }
                launch {
                    showRepository.getNewReleasesShowsCount().collect { notificationCount ->
                        trackUserProperty(UserProperty.NotificationsNewReleasesEnabledCount(notificationCount))
                    }
                }
                launch {
                    downloadRepository.countActivePodcastOffline().collect { count ->
                        trackUserProperty(UserProperty.DownloadPodcastsCount(count))
                    }
                }
                // Unlike the other collectors, this one filters out repeats using the
                // playbackSpeed field.
                launch {
                    playerRepository.flowPlayerPlaybackSpeed().collect {
                        // The field starts as null, so the first speed is always sent. For the
                        // emissions 1.0, 1.0, 1.5, only 1.0 and 1.5 are dispatched. The field is
                        // kept across calls, so a later run of trackCollectedProperties does not
                        // resend an unchanged speed.
                        if (playbackSpeed != it) {
                            playbackSpeed = it
                            trackUserProperty(UserProperty.PlayerPlaybackSpeed(it))
                        }
                    }
                }
                launch {
                    preferencesRepository.getSettingsAutoplayOrderAsFlow().collect {
                        // The order is converted with autoPlayStateName, so the value reported is
                        // the stored setting string rather than the enum name.
                        trackUserProperty(UserProperty.AutoPlayState(autoPlayStateName(it)))
                    }
                }
                launch {
                    accountRepository.isConnectedFlow().collect {
                        trackUserProperty(UserProperty.AccountState(it))
                    }
                }
                launch {
                    // The step is read once, as its other callers do.
                    trackUserProperty(UserProperty.LibraryBehindAccountStep(getLibraryStepUseCase()))
                }
                // isEngagedUserUseCase is invoked to obtain a flow, and each Boolean it emits is
                // reported as the user type.
                launch {
                    isEngagedUserUseCase().collect {
                        trackUserProperty(UserProperty.UserType(it))
                    }
                }
            }
        }
    }

    /**
     * Public and independent of invoke, so it can be called alone. It sends nothing when tracking
     * consent is missing at the time the launched block runs.
     */
    fun trackInitialProperties() {
        launchOnAppForTracking(coroutineDispatcherProvider) {
            if (!isTrackingAllowed()) return@launchOnAppForTracking
            // The installation id is read only when personalization consent is given as well.
            // Otherwise batch_installation_id is still dispatched, with a null value.
            val batchInstallationId = if (rgpdRepository.hasPersonalizationConsent()) Batch.User.getInstallationID() else null
            // The id crash reports are tagged with (SetCrashlyticsUserIdUseCase).
            val userIdentifier = deviceIdRepository.getDeviceId()
            // Only the first entry of the ordered list is used, and an empty list gives null.
            val consumeType = userProfileRepository.getConsumeTypeOrderedList().firstOrNull()
            // A single dispatch carries all three properties.
            analyticManager.dispatch(
                analytic {
                    amplitude {
                        setUserProperty {
                            name("batch_installation_id")
                            value(batchInstallationId)
                        }
                        setUserProperty {
                            name("crashlytics_id")
                            value(userIdentifier)
                        }
                        setUserProperty {
                            name("page_accueil")
                            value(consumeTypeName(consumeType))
                        }
                    }
                },
            )
        }
    }

    /**
     * The system theme is reported as the theme the device shows now: System with isSystemDark
     * true reports sombre.
     */
    fun updateThemePreference(theme: Theme, isSystemDark: Boolean) {
        // The label is chosen before launching. For example, System with isSystemDark false gives
        // "clair", and Dark gives "sombre" whatever isSystemDark is.
        val value = when (theme) {
            Theme.System -> if (isSystemDark) "sombre" else "clair"
            Theme.Light -> "clair"
            Theme.Dark -> "sombre"
        }
        launchOnAppForTracking(coroutineDispatcherProvider) {
            // The label is computed first, but nothing is sent while tracking is not allowed.
            if (isTrackingAllowed()) {
                analyticManager.dispatch(analytic(ThemeChangedAnalytic(theme = value)))
            }
        }
    }

    /**
     * Each subclass fixes its key through the superclass constructor and carries one value.
     * trackUserProperty passes any instance along, so adding a subclass needs no change there.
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

        /**
         * Being a data class, two instances with the same Float compare equal; the dedup in
         * trackCollectedProperties, however, compares raw Float values, not these objects.
         */
        data class PlayerPlaybackSpeed(val playbackSpeed: Float) : UserProperty("vitesse_lecture")

        data class UserType(val isEngaged: Boolean) : UserProperty("type_utilisateur_bibliotheque")
    }
}

/*
 * Wires the app's domain layer into a Dagger graph: each provider method passes its injected
 * datastores, platform objects and other domains to one constructor or factory, in order, and
 * returns the result. Every method is marked @Singleton, so one instance of each type is built per
 * component and shared by every consumer, and any state kept in, say, ServerClockDomain or the one
 * EventBus is seen by all domains that take it. Dagger builds each parameter from its own binding
 * first, so objects are created bottom-up: datastores, then leaf domains such as
 * EchoesStationDomain and ServerClockDomain, then InfoDataDomain, then PlayerDomain and
 * BrandDomain. Context, the datastores and the config objects are consumed but not produced here,
 * so the component that installs this module has to bind them, and a dependency cycle among these
 * providers would stop the graph from compiling.
 */
package com.talviren.echoes.core.domain

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager
import com.talviren.echoes.core.data.appconfiguration.AppConfigurationDatastore
import com.talviren.echoes.core.data.cruiser.station.CruiserStationDatastore
import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore
import com.talviren.echoes.core.data.echoes.aod.AodDatastore
import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore
import com.talviren.echoes.core.data.echoes.category.CategoryDatastore
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore
import com.talviren.echoes.core.data.echoes.onboarding.OnboardingDatastore
import com.talviren.echoes.core.data.echoes.playservices.PlayServicesDatastore
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import com.talviren.echoes.core.data.echoes.search.SearchDatastore
import com.talviren.echoes.core.data.echoes.show.ShowDatastore
import com.talviren.echoes.core.data.echoes.standby.StandbyDatastore
import com.talviren.echoes.core.data.echoes.station.EchoesStationDatastore
import com.talviren.echoes.core.data.echoes.topshow.SearchTopShowDatastore
import com.talviren.echoes.core.data.echoes.topshow.StationTopShowDatastore
import com.talviren.echoes.core.data.echoes.userprofil.EchoesUserProfileDatastore
import com.talviren.echoes.core.data.serverclock.ServerClockDatastore
import com.talviren.echoes.core.domain.abtest.ABTestDomain
import com.talviren.echoes.core.domain.ad.AdRulesDomain
import com.talviren.echoes.core.domain.ad.config.AdConfig
import com.talviren.echoes.core.domain.alarm.AlarmDomain
import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.config.AnalyticConfig
import com.talviren.echoes.core.domain.aod.AodDomain
import com.talviren.echoes.core.domain.appconfiguration.AppConfigurationDomain
import com.talviren.echoes.core.domain.applaunch.AppLaunchDomain
import com.talviren.echoes.core.domain.appshortcut.AppShortcutDomain
import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig
import com.talviren.echoes.core.domain.brand.BrandDomain
import com.talviren.echoes.core.domain.cast.CastDomain
import com.talviren.echoes.core.domain.category.CategoryDomain
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain
import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.explore.ExploreDomain
import com.talviren.echoes.core.domain.history.DiffusionHistoryDomain
import com.talviren.echoes.core.domain.infodata.InfoDataDomain
import com.talviren.echoes.core.domain.library.FavouriteShowDomain
import com.talviren.echoes.core.domain.onboarding.OnboardingDomain
import com.talviren.echoes.core.domain.personalization.PersonalizationDomain
import com.talviren.echoes.core.domain.player.PlayerDomain
import com.talviren.echoes.core.domain.player.catalog.PlayableItemCatalog
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider
import com.talviren.echoes.core.domain.playservices.PlayServicesDomain
import com.talviren.echoes.core.domain.rating.RatingDomain
import com.talviren.echoes.core.domain.rgpd.RgpdDomain
import com.talviren.echoes.core.domain.search.SearchDomain
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain
import com.talviren.echoes.core.domain.settings.SettingsDomain
import com.talviren.echoes.core.domain.share.ShareDomain
import com.talviren.echoes.core.domain.show.ShowDomain
import com.talviren.echoes.core.domain.standby.StandbyDomain
import com.talviren.echoes.core.domain.station.EchoesStationDomain
import com.talviren.echoes.core.domain.station.StationDomain
import com.talviren.echoes.core.domain.step.StepDomain
import com.talviren.echoes.core.domain.topshow.StationTopShowDomain
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain
import com.talviren.echoes.core.domain.versionchecker.config.VersionCheckerConfig
import com.talviren.player.PlayerConnector
import com.talviren.rating.data.RfRating
import com.talviren.rgpd.data.RfRgpd

import dagger.Module
import dagger.Provides

import fr.talviren.alarm.RfAlarmManager
import fr.talviren.download.podcast.DownloadPodcastManager

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields, so each provider only forwards its injected arguments, and all sharing between
 * objects comes from Dagger's scoping, not from this class.
 */
@Module
class DomainModule {

    @Singleton
    @Provides
    fun provideEventBus(): EventBus = EventBus.getDefault()

    /**
     * BrandDomain sits near the top of the graph: asking for it first builds EchoesStationDomain,
     * InfoDataDomain, PlayerDomain (and through it AodDomain and DiffusionHistoryDomain),
     * ServerClockDomain and UserProfileDomain. Each is built once, although InfoDataDomain also
     * needs the station and clock domains and PlayerDomain needs InfoDataDomain and the clock
     * again.
     */
    @Provides
    @Inject
    @Singleton
    fun provideBrandDomain(
        context: Context,
        eventBus: EventBus,
        echoesStationDomain: EchoesStationDomain,
        infoDataDomain: InfoDataDomain,
        playerDomain: PlayerDomain,
        serverClockDomain: ServerClockDomain,
        userProfileDomain: UserProfileDomain
    ): BrandDomain {
        // Arguments go in by position. All seven types differ, so swapping two of them fails to
        // compile as long as the constructor declares these same types.
        return BrandDomain(
            context,
            eventBus,
            echoesStationDomain,
            infoDataDomain,
            playerDomain,
            serverClockDomain,
            userProfileDomain,
        )
    }

    /**
     * Depends on no other domain, so it is among the first objects created; in this module
     * BrandDomain, StationDomain, InfoDataDomain, PlayableItemCatalog, AlarmDomain, AnalyticDomain
     * and AppShortcutDomain all receive this one instance.
     */
    @Provides
    @Inject
    @Singleton
    fun provideEchoesStationDomain(
        context: Context,
        eventBus: EventBus,
        echoesStationDatastore: EchoesStationDatastore,
        stationDatastore: CruiserStationDatastore
    ): EchoesStationDomain {
        // The parameter named stationDatastore holds the CruiserStationDatastore and goes in
        // fourth, after the echoes station datastore.
        return EchoesStationDomain(
            context,
            eventBus,
            echoesStationDatastore,
            stationDatastore
        )
    }

    /**
     * StationDomain reaches stations only through EchoesStationDomain and takes top shows from
     * StationTopShowDomain, which needs AppConfigurationDomain, so building it pulls in the
     * app-configuration chain too.
     */
    @Provides
    @Inject
    @Singleton
    fun provideStationDomain(
        eventBus: EventBus,
        echoesStationDomain: EchoesStationDomain,
        infoDataDomain: InfoDataDomain,
        stationTopShowDomain: StationTopShowDomain,
        serverClockDomain: ServerClockDomain
    ): StationDomain {
        return StationDomain(
            eventBus,
            echoesStationDomain,
            infoDataDomain,
            stationTopShowDomain,
            serverClockDomain,
        )
    }

    /**
     * StepDomain wraps the cruiser step datastore; InfoDataDomain is its only consumer here, so it
     * is built the first time InfoDataDomain is.
     */
    @Provides
    @Inject
    @Singleton
    fun provideStepDomain(
        eventBus: EventBus,
        stepDatastore: CruiserStepDatastore
    ): StepDomain {
        return StepDomain(
            eventBus,
            stepDatastore
        )
    }

    /**
     * ShowDomain takes the favourite-show datastore and remote config directly rather than through
     * FavouriteShowDomain or any other domain.
     */
    @Provides
    @Inject
    @Singleton
    fun provideShowDomain(
        eventBus: EventBus,
        showDatastore: ShowDatastore,
        favouriteShowDatastore: FavouriteShowDatastore,
        remoteConfigDatastore: RemoteConfigDatastore,
    ): ShowDomain {
        return ShowDomain(
            eventBus,
            showDatastore,
            favouriteShowDatastore,
            remoteConfigDatastore,
        )
    }

    /**
     * DiffusionDomain needs DownloadDomain, which needs AnalyticDomain, so building it also
     * creates the download and analytics objects; most of its five datastores are also passed to
     * SearchDomain and ExploreDomain.
     */
    @Provides
    @Inject
    @Singleton
    fun provideDiffusionDomain(
        eventBus: EventBus,
        downloadDomain: DownloadDomain,
        diffusionDatastore: DiffusionDatastore,
        diffusionHistoryDatastore: DiffusionHistoryDatastore,
        aodDatastore: AodDatastore,
        favouriteShowDatastore: FavouriteShowDatastore,
        remoteConfigDatastore: RemoteConfigDatastore,
    ): DiffusionDomain {
        return DiffusionDomain(
            eventBus,
            downloadDomain,
            diffusionDatastore,
            diffusionHistoryDatastore,
            aodDatastore,
            favouriteShowDatastore,
            remoteConfigDatastore,
        )
    }

    /**
     * DiffusionDomain, SearchDomain and ExploreDomain all share this one instance and the single
     * DownloadPodcastManager beneath it. It also takes AnalyticDomain, so AnalyticDomain must not
     * come to depend on DownloadDomain or the graph becomes cyclic.
     */
    @Provides
    @Inject
    @Singleton
    fun provideDownloadDomain(
        eventBus: EventBus,
        downloadPodcastManager: DownloadPodcastManager,
        aodDatastore: AodDatastore,
        diffusionHistoryDatastore: DiffusionHistoryDatastore,
        analyticDomain: AnalyticDomain,
    ): DownloadDomain {
        return DownloadDomain(
            eventBus,
            downloadPodcastManager,
            aodDatastore,
            diffusionHistoryDatastore,
            analyticDomain,
        )
    }

    /**
     * Obtained through the manager's own newInstance factory with the bound Context. The scope
     * means that factory runs at most once per component, so DownloadDomain and
     * FavouriteShowDomain receive the same manager.
     */
    @Provides
    @Inject
    @Singleton
    fun provideDownloadPodcastManager(
        context: Context
    ): DownloadPodcastManager {
        return DownloadPodcastManager.newInstance(context)
    }

    /**
     * SearchDomain takes ten dependencies, and DownloadDomain is the only domain among them;
     * shows, AOD items, history, favourites, top shows, app-launch data and remote config come
     * straight from their datastores.
     */
    @Provides
    @Inject
    @Singleton
    fun provideSearchDomain(
        eventBus: EventBus,
        downloadDomain: DownloadDomain,
        searchDatastore: SearchDatastore,
        aodDatastore: AodDatastore,
        searchTopShowDatastore: SearchTopShowDatastore,
        appLaunchDatastore: AppLaunchDatastore,
        favouriteShowDatastore: FavouriteShowDatastore,
        diffusionHistoryDatastore: DiffusionHistoryDatastore,
        showDatastore: ShowDatastore,
        remoteConfigDatastore: RemoteConfigDatastore
    ): SearchDomain {
        return SearchDomain(
            eventBus,
            downloadDomain,
            searchDatastore,
            aodDatastore,
            searchTopShowDatastore,
            appLaunchDatastore,
            favouriteShowDatastore,
            diffusionHistoryDatastore,
            showDatastore,
            remoteConfigDatastore
        )
    }

    /**
     * InfoDataDomain combines stations, steps and the server clock; PlayerDomain, StationDomain
     * and BrandDomain all receive this one instance, so any state it keeps is the same for all
     * three.
     */
    @Provides
    @Inject
    @Singleton
    fun provideInfoDataDomain(
        context: Context,
        eventBus: EventBus,
        echoesStationDomain: EchoesStationDomain,
        stepDomain: StepDomain,
        serverClockDomain: ServerClockDomain
    ): InfoDataDomain {
        return InfoDataDomain(
            context,
            eventBus,
            echoesStationDomain,
            stepDomain,
            serverClockDomain
        )
    }

    /**
     * UserProfileDomain is shared by BrandDomain, PersonalizationDomain, PlayableItemCatalog and
     * AlarmDomain, while AppShortcutDomain takes the profile datastore directly instead.
     */
    @Provides
    @Inject
    @Singleton
    fun provideUserProfileDomain(
        eventBus: EventBus,
        echoesUserProfileDatastore: EchoesUserProfileDatastore
    ): UserProfileDomain {
        return UserProfileDomain(
            eventBus,
            echoesUserProfileDatastore
        )
    }

    /**
     * PersonalizationDomain needs AppShortcutDomain, which depends on EchoesStationDomain and the
     * user-profile datastore, so requesting personalization also builds the station and shortcut
     * objects.
     */
    @Provides
    @Inject
    @Singleton
    fun providePersonalizationDomain(
        eventBus: EventBus,
        userProfileDomain: UserProfileDomain,
        appShortcutDomain: AppShortcutDomain,
        appLaunchDatastore: AppLaunchDatastore,
    ): PersonalizationDomain {
        return PersonalizationDomain(
            eventBus,
            userProfileDomain,
            appShortcutDomain,
            appLaunchDatastore,
        )
    }

    /**
     * Links PlayerConnector and EchoesMediaProvider, neither of which this module creates, with
     * InfoDataDomain, AodDomain and the server clock; through AodDomain it also pulls in
     * DiffusionHistoryDomain.
     */
    @Provides
    @Inject
    @Singleton
    fun providePlayerDomain(
        context: Context,
        eventBus: EventBus,
        playerConnector: PlayerConnector,
        mediaProvider: EchoesMediaProvider,
        infoDataDomain: InfoDataDomain,
        aodDomain: AodDomain,
        serverClockDomain: ServerClockDomain
    ): PlayerDomain {
        return PlayerDomain(
            context,
            eventBus,
            playerConnector,
            mediaProvider,
            infoDataDomain,
            aodDomain,
            serverClockDomain
        )
    }

    /**
     * PlayableItemCatalog needs SettingsDomain, so its first use also builds ConnectivityDomain
     * and resolves FirebaseAnalytics and the default shared-preference bindings; its station, AOD
     * and profile domains are the same instances the other domains get.
     */
    @Provides
    @Inject
    @Singleton
    fun providePlayableItemCatalog(
        context: Context,
        echoesStationDomain: EchoesStationDomain,
        aodDomain: AodDomain,
        userProfileDomain: UserProfileDomain,
        settingsDomain: SettingsDomain
    ): PlayableItemCatalog {
        return PlayableItemCatalog(
            context,
            echoesStationDomain,
            aodDomain,
            userProfileDomain,
            settingsDomain
        )
    }

    /**
     * Unlike DiffusionDomain and DownloadDomain, which take the history datastore directly,
     * AodDomain goes through DiffusionHistoryDomain and combines it with the AOD and diffusion
     * datastores.
     */
    @Provides
    @Inject
    @Singleton
    fun provideAodDomain(
        aodDatastore: AodDatastore,
        diffusionHistoryDomain: DiffusionHistoryDomain,
        diffusionDatastore: DiffusionDatastore,
    ): AodDomain {
        return AodDomain(
            aodDatastore,
            diffusionHistoryDomain,
            diffusionDatastore,
        )
    }

    /**
     * DeepLinkDomain only pairs the bus with DeepLinkManager; the manager is the one holding
     * Context, the link config and the favourite-show datastore.
     */
    @Provides
    @Inject
    @Singleton
    fun provideDeepLinkDomain(
        eventBus: EventBus,
        deepLinkManager: DeepLinkManager
    ): DeepLinkDomain {
        return DeepLinkDomain(eventBus, deepLinkManager)
    }

    /**
     * The injected IntentLinkConfig is named deepLinkConfig here. The component supplies it, and
     * the manager built from it is created once and reused by DeepLinkDomain.
     */
    @Provides
    @Inject
    @Singleton
    fun provideDeepLinkManager(
        context: Context,
        deepLinkConfig: IntentLinkConfig,
        favouriteShowDatastore: FavouriteShowDatastore
    ): DeepLinkManager {
        return DeepLinkManager(context, deepLinkConfig, favouriteShowDatastore)
    }

    /**
     * Passes the RfAlarmManager from provideAlarmManager, along with the station and profile
     * domains, to the constructor in this order.
     */
    @Provides
    @Inject
    @Singleton
    fun provideAlarmDomain(
        context: Context,
        eventBus: EventBus,
        alarmManager: RfAlarmManager,
        echoesStationDomain: EchoesStationDomain,
        userProfileDomain: UserProfileDomain,
    ): AlarmDomain {
        return AlarmDomain(context, eventBus, alarmManager, echoesStationDomain, userProfileDomain)
    }

    /**
     * Built with the library's newInstance factory; the scope makes that factory run once per
     * component, and AlarmDomain is its only holder in this module.
     */
    @Provides
    @Inject
    @Singleton
    fun provideAlarmManager(
        context: Context
    ): RfAlarmManager {
        return RfAlarmManager.newInstance(context)
    }

    /**
     * ConnectivityDomain needs only Context and the bus; SettingsDomain and FavouriteShowDomain
     * receive this same instance.
     */
    @Provides
    @Inject
    @Singleton
    fun provideConnectivityDomain(
        context: Context,
        eventBus: EventBus
    ): ConnectivityDomain {
        return ConnectivityDomain(context, eventBus)
    }

    /**
     * ServerClockDomain has no domain dependencies, so it is a leaf of the graph; InfoDataDomain,
     * PlayerDomain, BrandDomain, StationDomain, AnalyticDomain and ExploreDomain all share this
     * one clock.
     */
    @Provides
    @Inject
    @Singleton
    fun provideServerClockDomain(
        serverClockDatastore: ServerClockDatastore
    ): ServerClockDomain {
        return ServerClockDomain(serverClockDatastore)
    }

    /**
     * AnalyticDomain combines the station and clock domains with the category and diffusion
     * datastores and AnalyticConfig; DownloadDomain and FavouriteShowDomain depend on it, so it is
     * built before either.
     */
    @Provides
    @Inject
    @Singleton
    fun provideAnalyticDomain(
        context: Context,
        eventBus: EventBus,
        echoesStationDomain: EchoesStationDomain,
        serverClockDomain: ServerClockDomain,
        analyticConfig: AnalyticConfig,
        categoryDatastore: CategoryDatastore,
        diffusionDatastore: DiffusionDatastore,
    ): AnalyticDomain {
        return AnalyticDomain(
            context,
            eventBus,
            echoesStationDomain,
            serverClockDomain,
            analyticConfig,
            categoryDatastore,
            diffusionDatastore
        )
    }

    /**
     * Although the method is named for a version checker, it returns CheckVersionDomain. It needs
     * RgpdDomain, so RfRgpd is created before this object.
     */
    @Provides
    @Inject
    @Singleton
    fun provideVersionCheckerDomain(
        context: Context,
        eventBus: EventBus,
        rgpdDomain: RgpdDomain,
        versionCheckerConfig: VersionCheckerConfig
    ): CheckVersionDomain {
        return CheckVersionDomain(context, eventBus, rgpdDomain, versionCheckerConfig)
    }

    /**
     * AdRulesDomain gathers app-launch data, AdConfig, RgpdDomain and RatingDomain; it shares the
     * single RgpdDomain with CheckVersionDomain.
     */
    @Provides
    @Inject
    @Singleton
    fun provideAdRulesDomain(
        eventBus: EventBus,
        appLaunchDatastore: AppLaunchDatastore,
        adConfig: AdConfig,
        rgpdDomain: RgpdDomain,
        ratingDomain: RatingDomain
    ): AdRulesDomain {
        return AdRulesDomain(
            eventBus,
            appLaunchDatastore,
            adConfig,
            rgpdDomain,
            ratingDomain,
        )
    }

    /**
     * StandbyDomain only wraps its datastore and the bus, and nothing else in this module depends
     * on it.
     */
    @Provides
    @Inject
    @Singleton
    fun provideStandbyDomain(
        eventBus: EventBus,
        standbyDatastore: StandbyDatastore
    ): StandbyDomain {
        return StandbyDomain(eventBus, standbyDatastore)
    }

    /**
     * SettingsDomain is the only provider here that takes FirebaseAnalytics and the two default
     * shared-preference objects, all bound by the component; its ConnectivityDomain is the shared
     * one.
     */
    @Provides
    @Inject
    @Singleton
    fun provideSettingsDomain(
        eventBus: EventBus,
        connectivityDomain: ConnectivityDomain,
        defaultSharedPreferencesDef: DefaultSharedPreferencesDef,
        defaultSharedPreferencesManager: DefaultSharedPreferencesManager,
        firebaseAnalytics: FirebaseAnalytics,
    ): SettingsDomain {
        return SettingsDomain(
            eventBus,
            connectivityDomain,
            defaultSharedPreferencesDef,
            defaultSharedPreferencesManager,
            firebaseAnalytics
        )
    }

    /**
     * StationTopShowDomain consumes AppConfigurationDomain, so this object is created the first
     * time station top shows are needed.
     */
    @Provides
    @Inject
    @Singleton
    fun provideAppConfigurationDomain(
        appConfigurationDatastore: AppConfigurationDatastore
    ): AppConfigurationDomain {
        return AppConfigurationDomain(appConfigurationDatastore)
    }

    /**
     * StationTopShowDomain takes configuration through AppConfigurationDomain but favourites
     * straight from the datastore.
     */
    @Provides
    @Inject
    @Singleton
    fun provideStationTopShowDomain(
        stationTopShowDatastore: StationTopShowDatastore,
        appConfigurationDomain: AppConfigurationDomain,
        favouriteShowDatastore: FavouriteShowDatastore
    ): StationTopShowDomain {
        return StationTopShowDomain(
            stationTopShowDatastore,
            appConfigurationDomain,
            favouriteShowDatastore
        )
    }

    /**
     * AppLaunchDomain is passed only to OnboardingDomain; SearchDomain, PersonalizationDomain and
     * AdRulesDomain take AppLaunchDatastore directly and do not go through this domain.
     */
    @Provides
    @Inject
    @Singleton
    fun provideAppLaunchDomain(
        appLaunchDatastore: AppLaunchDatastore
    ): AppLaunchDomain {
        return AppLaunchDomain(appLaunchDatastore)
    }

    /**
     * Takes AppShortcutConfig and EchoesUserProfileDatastore from the component;
     * PersonalizationDomain holds this same instance.
     */
    @Provides
    @Inject
    @Singleton
    fun provideAppShortcutDomain(
        context: Context,
        appShortcutConfig: AppShortcutConfig,
        echoesStationDomain: EchoesStationDomain,
        echoesUserProfileDatastore: EchoesUserProfileDatastore,
    ): AppShortcutDomain {
        return AppShortcutDomain(
            context,
            appShortcutConfig,
            echoesStationDomain,
            echoesUserProfileDatastore
        )
    }

    /**
     * DiffusionHistoryDomain is injected only into AodDomain here; the other domains that need
     * history take DiffusionHistoryDatastore directly, so they share the datastore but not this
     * domain.
     */
    @Provides
    @Inject
    @Singleton
    fun provideDiffusionHistoryDomain(
        eventBus: EventBus,
        diffusionHistoryDatastore: DiffusionHistoryDatastore
    ): DiffusionHistoryDomain {
        return DiffusionHistoryDomain(eventBus, diffusionHistoryDatastore)
    }

    /**
     * ShareDomain needs just Context and the bus, and no other provider here depends on it.
     */
    @Provides
    @Inject
    @Singleton
    fun provideShareDomain(
        context: Context,
        eventBus: EventBus,
    ): ShareDomain {
        return ShareDomain(context, eventBus)
    }

    /**
     * Gets the same DownloadPodcastManager as DownloadDomain, but not DownloadDomain itself, plus
     * the shared AnalyticDomain and ConnectivityDomain.
     */
    @Provides
    @Inject
    @Singleton
    fun provideFavouriteShowDomain(
        eventBus: EventBus,
        favouriteShowDatastore: FavouriteShowDatastore,
        downloadPodcastManager: DownloadPodcastManager,
        analyticDomain: AnalyticDomain,
        connectivityDomain: ConnectivityDomain,
    ): FavouriteShowDomain {
        return FavouriteShowDomain(
            eventBus,
            favouriteShowDatastore,
            downloadPodcastManager,
            analyticDomain,
            connectivityDomain,
        )
    }

    /**
     * CastDomain depends on PlayServicesDomain, so it works with the single instance built by
     * providePlayServicesDomain.
     */
    @Provides
    @Inject
    @Singleton
    fun provideCastDomain(
        context: Context,
        eventBus: EventBus,
        playServicesDomain: PlayServicesDomain
    ): CastDomain {
        return CastDomain(context, eventBus, playServicesDomain)
    }

    /**
     * PlayServicesDomain wraps its datastore and the bus; CastDomain is the only object in this
     * module that depends on it.
     */
    @Provides
    @Inject
    @Singleton
    fun providePlayServicesDomain(
        eventBus: EventBus,
        playServicesDatastore: PlayServicesDatastore
    ): PlayServicesDomain {
        return PlayServicesDomain(eventBus, playServicesDatastore)
    }

    /**
     * ExploreDomain takes eight arguments: the bus, four datastores, and CategoryDomain,
     * DownloadDomain and ServerClockDomain as shared domains. Its first use can therefore trigger
     * building the download and analytics chain.
     */
    @Provides
    @Inject
    @Singleton
    fun provideExploreDomain(
        eventBus: EventBus,
        categoryDomain: CategoryDomain,
        downloadDomain: DownloadDomain,
        serverClockDomain: ServerClockDomain,
        diffusionDatastore: DiffusionDatastore,
        aodDatastore: AodDatastore,
        diffusionHistoryDatastore: DiffusionHistoryDatastore,
        remoteConfigDatastore: RemoteConfigDatastore,
    ): ExploreDomain {
        return ExploreDomain(
            eventBus,
            categoryDomain,
            downloadDomain,
            serverClockDomain,
            diffusionDatastore,
            aodDatastore,
            diffusionHistoryDatastore,
            remoteConfigDatastore,
        )
    }

    /**
     * CategoryDomain combines category data with remote config; ExploreDomain is its only consumer
     * here, while AnalyticDomain takes CategoryDatastore directly.
     */
    @Provides
    @Inject
    @Singleton
    fun provideCategoryDomain(
        categoryDatastore: CategoryDatastore,
        remoteConfigDatastore: RemoteConfigDatastore,
    ): CategoryDomain {
        return CategoryDomain(categoryDatastore, remoteConfigDatastore)
    }

    /**
     * OnboardingDomain is the only consumer of AppLaunchDomain, so asking for onboarding also
     * builds the app-launch domain on top of its datastore.
     */
    @Provides
    @Inject
    @Singleton
    fun provideOnboardingDomain(
        eventBus: EventBus,
        onboardingDatastore: OnboardingDatastore,
        appLaunchDomain: AppLaunchDomain,
    ): OnboardingDomain {
        return OnboardingDomain(eventBus, onboardingDatastore, appLaunchDomain)
    }

    /**
     * Wraps the RfRgpd from provideRfRgpd; CheckVersionDomain and AdRulesDomain both receive this
     * same instance.
     */
    @Provides
    @Inject
    @Singleton
    fun provideRgpdDomain(
        eventBus: EventBus,
        rgpd: RfRgpd
    ): RgpdDomain {
        return RgpdDomain(eventBus, rgpd)
    }

    /**
     * Obtained from the static with(context) factory; because the binding is scoped, the factory
     * is called once per component and the result is cached.
     */
    @Provides
    @Inject
    @Singleton
    fun provideRfRgpd(context: Context): RfRgpd {
        return RfRgpd.with(context)
    }

    /**
     * RatingDomain takes only remote config, and AdRulesDomain is its one dependent in this
     * module.
     */
    @Provides
    @Inject
    @Singleton
    fun provideRatingDomain(
        remoteConfigDatastore: RemoteConfigDatastore
    ): RatingDomain {
        return RatingDomain(remoteConfigDatastore)
    }

    /**
     * Obtained through the with(context) factory and cached by the singleton scope, like RfRgpd
     * above.
     */
    @Provides
    @Inject
    @Singleton
    fun provideRfRating(context: Context): RfRating {
        return RfRating.with(context)
    }

    /**
     * ABTestDomain pairs the bus with remote config. No provider in this module depends on it, so
     * it is built only when a class outside this module first requests it.
     */
    @Provides
    @Inject
    @Singleton
    fun provideABTestDomain(
        eventBus: EventBus,
        remoteConfigDatastore: RemoteConfigDatastore,
    ): ABTestDomain {
        return ABTestDomain(eventBus, remoteConfigDatastore)
    }
}

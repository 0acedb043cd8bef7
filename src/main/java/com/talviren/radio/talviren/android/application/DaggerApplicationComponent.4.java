package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.atinternet.tracker.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.DataModule_ProvideAodDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideAppConfigFactory;
import com.talviren.echoes.core.data.DataModule_ProvideAppConfigurationDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideAppDatabaseFactory;
import com.talviren.echoes.core.data.DataModule_ProvideAppLaunchDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideCruiserFactory;
import com.talviren.echoes.core.data.DataModule_ProvideCruiserStationDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideCruiserStepDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideDefaultSharedPreferencesManagerFactory;
import com.talviren.echoes.core.data.DataModule_ProvideDiffusionDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideDiffusionHistoryDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideEchoesStationDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideEchoesUserProfileDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideFavouriteShowDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideGsonFactory;
import com.talviren.echoes.core.data.DataModule_ProvideHttpUserAgentFactory;
import com.talviren.echoes.core.data.DataModule_ProvideKirbyApiFactory;
import com.talviren.echoes.core.data.DataModule_ProvideOnboardingDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvidePlayServicesDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideRemoteConfigDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideSearchDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideSearchTopShowDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideServerClockDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideSharedPreferencesManagerFactory;
import com.talviren.echoes.core.data.DataModule_ProvideShowDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideStandbyDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideStationTopShowDatastoreFactory;
import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager;
import com.talviren.echoes.core.data.access.webservice.AppConfig;
import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.access.webservice.kirby.KirbyApi;
import com.talviren.echoes.core.data.appconfiguration.AppConfigurationDatastore;
import com.talviren.echoes.core.data.appconfiguration.config.AppConfigurationConfig;
import com.talviren.echoes.core.data.cruiser.station.CruiserStationDatastore;
import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;
import com.talviren.echoes.core.data.echoes.aod.AodDatastore;
import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.data.echoes.category.CategoryDatastore_Factory;
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore;
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore;
import com.talviren.echoes.core.data.echoes.onboarding.OnboardingDatastore;
import com.talviren.echoes.core.data.echoes.playservices.PlayServicesDatastore;
import com.talviren.echoes.core.data.echoes.station.EchoesStationDatastore;
import com.talviren.echoes.core.data.echoes.userprofil.EchoesUserProfileDatastore;
import com.talviren.echoes.core.domain.DomainModule_ProvideABTestDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAdRulesDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAlarmDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAlarmManagerFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAnalyticDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAodDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAppConfigurationDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAppLaunchDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAppShortcutDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideBrandDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideCastDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideCategoryDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideConnectivityDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDeepLinkDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDeepLinkManagerFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDiffusionDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDiffusionHistoryDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDownloadDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDownloadPodcastManagerFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideEchoesStationDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideEventBusFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideExploreDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideFavouriteShowDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideInfoDataDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideOnboardingDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvidePersonalizationDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvidePlayServicesDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvidePlayableItemCatalogFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvidePlayerDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideRatingDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideRfRatingFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideRfRgpdFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideRgpdDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideSearchDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideServerClockDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideSettingsDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideShareDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideShowDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideStandbyDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideStationDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideStationTopShowDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideStepDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideUserProfileDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideVersionCheckerDomainFactory;
import com.talviren.echoes.core.domain.abtest.ABTestDomain;
import com.talviren.echoes.core.domain.ad.AdRulesDomain;
import com.talviren.echoes.core.domain.ad.config.AdConfig;
import com.talviren.echoes.core.domain.alarm.AlarmDomain;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.config.AnalyticConfig;
import com.talviren.echoes.core.domain.aod.AodDomain;
import com.talviren.echoes.core.domain.appconfiguration.AppConfigurationDomain;
import com.talviren.echoes.core.domain.applaunch.AppLaunchDomain;
import com.talviren.echoes.core.domain.appshortcut.AppShortcutDomain;
import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig;
import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.cast.CastDomain;
import com.talviren.echoes.core.domain.category.CategoryDomain;
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig;
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;
import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager;
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;
import com.talviren.echoes.core.domain.download.DownloadDomain;
import com.talviren.echoes.core.domain.explore.ExploreDomain;
import com.talviren.echoes.core.domain.history.DiffusionHistoryDomain;
import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.library.FavouriteShowDomain;
import com.talviren.echoes.core.domain.onboarding.OnboardingDomain;
import com.talviren.echoes.core.domain.personalization.PersonalizationDomain;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.catalog.PlayableItemCatalog;
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider;
import com.talviren.echoes.core.domain.playservices.PlayServicesDomain;
import com.talviren.echoes.core.domain.rating.RatingDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.player.PlayerConnector;
import com.talviren.radio.talviren.android.screen.player.style.PlayerExpandedViewStyles;
import com.talviren.radio.talviren.android.screen.player.style.PlayerStickyViewStyles;

import dagger.internal.DoubleCheck;

import fr.talviren.alarm.RfAlarmManager;
import fr.talviren.download.podcast.DownloadPodcastManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one Provider field per binding of ApplicationComponent. Each field is assigned exactly
 * once, in initialize, and reads null before that call. The declaration order of the fields does
 * not matter. The assignment order in initialize does.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Assigned first in initialize because most domain factories below take it. Every domain that
   * receives it shares the single cached bus.
   */
  private Provider<EventBus> provideEventBusProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<EchoesStationDatastore> provideEchoesStationDatastoreProvider;

  private Provider<DefaultSharedPreferencesDef> provideDefaultSharedPreferencesDefProvider;

  private Provider<DefaultSharedPreferencesManager> provideDefaultSharedPreferencesManagerProvider;

  private Provider<Cruiser> provideCruiserProvider;

  private Provider<CruiserStationDatastore> provideCruiserStationDatastoreProvider;

  private Provider<AnalyticDomain> provideAnalyticDomainProvider;

  private Provider<EchoesStationDomain> provideEchoesStationDomainProvider;

  private Provider<CruiserStepDatastore> provideCruiserStepDatastoreProvider;

  private Provider<InfoDataDomain> provideInfoDataDomainProvider;

  private Provider<AppConfigurationConfig> provideAppConfigurationConfigProvider;

  private Provider<AppConfig> provideAppConfigProvider;

  private Provider<AppConfigurationDatastore> provideAppConfigurationDatastoreProvider;

  private Provider<AppConfigurationDomain> provideAppConfigurationDomainProvider;

  private Provider<FavouriteShowDatastore> provideFavouriteShowDatastoreProvider;

  private Provider<ConnectivityDomain> provideConnectivityDomainProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<Tracker> provideAtLibTrackerProvider;

  private Provider<String> provideHttpUserAgentProvider;

  private Provider<KirbyApi> provideKirbyApiProvider;

  private Provider<AnalyticConfig> provideAnalyticConfigProvider;

  private Provider<DiffusionDatastore> provideDiffusionDatastoreProvider;

  private Provider<PlayerConnector> providePlayerConnectorProvider;

  private Provider<AodDatastore> provideAodDatastoreProvider;

  private Provider<DiffusionHistoryDatastore> provideDiffusionHistoryDatastoreProvider;

  private Provider<DiffusionHistoryDomain> provideDiffusionHistoryDomainProvider;

  private Provider<AodDomain> provideAodDomainProvider;

  private Provider<EchoesUserProfileDatastore> provideEchoesUserProfileDatastoreProvider;

  private Provider<PlayableItemCatalog> providePlayableItemCatalogProvider;

  /**
   * The name lacks the usual Provider suffix, but the field is still a javax Provider. get()
   * returns the single cached EchoesMediaProvider, built from the playable item catalog.
   */
  private Provider<EchoesMediaProvider> provideMediaProvider;

  private Provider<PlayerDomain> providePlayerDomainProvider;

  private Provider<AppShortcutConfig> provideAppShortcutConfigProvider;

  private Provider<AppShortcutDomain> provideAppShortcutDomainProvider;

  private Provider<AppLaunchDatastore> provideAppLaunchDatastoreProvider;

  private Provider<PersonalizationDomain> providePersonalizationDomainProvider;

  private Provider<PlayServicesDatastore> providePlayServicesDatastoreProvider;

  private Provider<PlayServicesDomain> providePlayServicesDomainProvider;

  private Provider<CastDomain> provideCastDomainProvider;

  private Provider<IntentLinkConfig> provideIntentLinkConfigProvider;

  private Provider<DeepLinkManager> provideDeepLinkManagerProvider;

  private Provider<DeepLinkDomain> provideDeepLinkDomainProvider;

  private Provider<OnboardingDatastore> provideOnboardingDatastoreProvider;

  private Provider<AppLaunchDomain> provideAppLaunchDomainProvider;

  private Provider<OnboardingDomain> provideOnboardingDomainProvider;

  private Provider<AdConfig> provideAdConfigProvider;

  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<RatingDomain> provideRatingDomainProvider;

  private Provider<AdRulesDomain> provideAdRulesDomainProvider;

  private Provider<ABTestDomain> provideABTestDomainProvider;

  private Provider<BrandDomain> provideBrandDomainProvider;

  private Provider<DownloadPodcastManager> provideDownloadPodcastManagerProvider;

  private Provider<FavouriteShowDomain> provideFavouriteShowDomainProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private Provider<DownloadDomain> provideDownloadDomainProvider;

  private Provider<DiffusionDomain> provideDiffusionDomainProvider;

  private Provider<RfAlarmManager> provideAlarmManagerProvider;

  private Provider<AlarmDomain> provideAlarmDomainProvider;

  private Provider<CategoryDomain> provideCategoryDomainProvider;

  private Provider<ExploreDomain> provideExploreDomainProvider;

  private Provider<PlayerExpandedViewStyles> providePlayerExpandedViewStylesProvider;

  private Provider<PlayerStickyViewStyles> providePlayerStickyViewStylesProvider;

  /** Wires every provider to its module factory, each one cached as a lazy singleton. */
  private void initialize(final Builder builder) {
    // Each create call reads the dependency field as it stands at that moment. A field still null
    // here would hand the factory a null Provider, so a binding must be assigned before any later
    // line that passes it. Wrapping in DoubleCheck makes get() build the instance once and return
    // it on every later call. Its double-checked locking keeps this to one instance even when
    // threads race on the first get(). Assigning a field only wires it, and nothing is built until
    // get() is called.
    this.provideEventBusProvider = DoubleCheck.provider(DomainModule_ProvideEventBusFactory.create(builder.domainModule));
    // The context is an input to most application and data bindings below, so it is assigned right
    // after the event bus.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // The six table datastores take this provider: echoes station, station top show, favourite
    // show, diffusion history, user profile and search top show. Because it is cached, all six
    // share one AppDatabase instance.
    this.provideAppDatabaseProvider = DoubleCheck.provider(DataModule_ProvideAppDatabaseFactory.create(builder.dataModule, provideContextProvider));
    this.provideEchoesStationDatastoreProvider = DoubleCheck.provider(DataModule_ProvideEchoesStationDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    // Both this def and the manager on the next line need only the context. The settings domain
    // further down is the binding that takes both together.
    this.provideDefaultSharedPreferencesDefProvider = DoubleCheck.provider(ApplicationModule_ProvideDefaultSharedPreferencesDefFactory.create(builder.applicationModule, provideContextProvider));
    this.provideDefaultSharedPreferencesManagerProvider = DoubleCheck.provider(DataModule_ProvideDefaultSharedPreferencesManagerFactory.create(builder.dataModule, provideContextProvider));
    // Feeds the server clock, app launch, play services, onboarding, standby and search
    // datastores. It must stay above the first of them, the server clock datastore on the next
    // line.
    this.provideSharedPreferencesManagerProvider = DoubleCheck.provider(DataModule_ProvideSharedPreferencesManagerFactory.create(builder.dataModule, provideContextProvider));
    this.provideServerClockDatastoreProvider = DoubleCheck.provider(DataModule_ProvideServerClockDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    // Cruiser depends on context, event bus and the server clock datastore. Those three are
    // assigned on the lines above, which fixes the order 279, 285, 286. The station, step,
    // diffusion, show and search datastores all hang off this one cached Cruiser.
    this.provideCruiserProvider = DoubleCheck.provider(DataModule_ProvideCruiserFactory.create(builder.dataModule, provideContextProvider, provideEventBusProvider, provideServerClockDatastoreProvider));
    this.provideCruiserStationDatastoreProvider = DoubleCheck.provider(DataModule_ProvideCruiserStationDatastoreFactory.create(builder.dataModule, provideCruiserProvider));
    // Needs both the local echoes station datastore and the Cruiser station datastore. Many later
    // domains take it: info data, station, analytic, catalog, app shortcut, brand and alarm.
    this.provideEchoesStationDomainProvider = DoubleCheck.provider(DomainModule_ProvideEchoesStationDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideEchoesStationDatastoreProvider, provideCruiserStationDatastoreProvider));
    this.provideCruiserStepDatastoreProvider = DoubleCheck.provider(DataModule_ProvideCruiserStepDatastoreFactory.create(builder.dataModule, provideCruiserProvider));
    this.provideStepDomainProvider = DoubleCheck.provider(DomainModule_ProvideStepDomainFactory.create(builder.domainModule, provideEventBusProvider, provideCruiserStepDatastoreProvider));
    this.provideServerClockDomainProvider = DoubleCheck.provider(DomainModule_ProvideServerClockDomainFactory.create(builder.domainModule, provideServerClockDatastoreProvider));
    // Info data combines the echoes station domain, the step domain and the server clock domain.
    // That is why it sits after the lines assigning each of the three.
    this.provideInfoDataDomainProvider = DoubleCheck.provider(DomainModule_ProvideInfoDataDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideEchoesStationDomainProvider, provideStepDomainProvider, provideServerClockDomainProvider));
    this.provideStationTopShowDatastoreProvider = DoubleCheck.provider(DataModule_ProvideStationTopShowDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    // Takes nothing from the graph, so only the app config on the next line has to follow it.
    this.provideAppConfigurationConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideAppConfigurationConfigFactory.create(builder.applicationModule));
    this.provideAppConfigProvider = DoubleCheck.provider(DataModule_ProvideAppConfigFactory.create(builder.dataModule, provideContextProvider, provideAppConfigurationConfigProvider));
    this.provideAppConfigurationDatastoreProvider = DoubleCheck.provider(DataModule_ProvideAppConfigurationDatastoreFactory.create(builder.dataModule, provideAppConfigProvider));
    this.provideAppConfigurationDomainProvider = DoubleCheck.provider(DomainModule_ProvideAppConfigurationDomainFactory.create(builder.domainModule, provideAppConfigurationDatastoreProvider));
    // Assigned here because the station top show domain on the next line takes it. The deep link
    // manager, favourite show, show, diffusion and search domains reuse the same cached datastore.
    this.provideFavouriteShowDatastoreProvider = DoubleCheck.provider(DataModule_ProvideFavouriteShowDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    // Combines the station top show datastore, the app configuration domain and the favourite show
    // datastore. The three lines that assign them must stay above this one.
    this.provideStationTopShowDomainProvider = DoubleCheck.provider(DomainModule_ProvideStationTopShowDomainFactory.create(builder.domainModule, provideStationTopShowDatastoreProvider, provideAppConfigurationDomainProvider, provideFavouriteShowDatastoreProvider));
    // The station domain is built on four earlier bindings: echoes station, info data, station top
    // show and server clock. Moving it above any of them would pass a null Provider.
    this.provideStationDomainProvider = DoubleCheck.provider(DomainModule_ProvideStationDomainFactory.create(builder.domainModule, provideEventBusProvider, provideEchoesStationDomainProvider, provideInfoDataDomainProvider, provideStationTopShowDomainProvider, provideServerClockDomainProvider));
    this.provideConnectivityDomainProvider = DoubleCheck.provider(DomainModule_ProvideConnectivityDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider));
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsFactory.create(builder.applicationModule, provideContextProvider));
    // Takes both preference bindings, connectivity and Firebase Analytics. It must precede the
    // playable item catalog, which takes it.
    this.provideSettingsDomainProvider = DoubleCheck.provider(DomainModule_ProvideSettingsDomainFactory.create(builder.domainModule, provideEventBusProvider, provideConnectivityDomainProvider, provideDefaultSharedPreferencesDefProvider, provideDefaultSharedPreferencesManagerProvider, provideFirebaseAnalyticsProvider));
    this.provideAtLibTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideAtLibTrackerFactory.create(builder.applicationModule, provideContextProvider));
    // The user agent string is only consumed by the Kirby API on the next line. The analytic
    // config then takes that API, so the three lines form a chain that must keep this order.
    this.provideHttpUserAgentProvider = DoubleCheck.provider(DataModule_ProvideHttpUserAgentFactory.create(builder.dataModule));
    this.provideKirbyApiProvider = DoubleCheck.provider(DataModule_ProvideKirbyApiFactory.create(builder.dataModule, provideHttpUserAgentProvider));
    this.provideAnalyticConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticConfigFactory.create(builder.applicationModule, provideContextProvider, provideAtLibTrackerProvider, provideKirbyApiProvider, provideFirebaseAnalyticsProvider));
    this.provideDiffusionDatastoreProvider = DoubleCheck.provider(DataModule_ProvideDiffusionDatastoreFactory.create(builder.dataModule, provideCruiserProvider));
    // CategoryDatastore_Factory.create() is passed without a DoubleCheck wrapper, so it is not
    // cached at this point. This domain and the category domain further down each receive their
    // own factory. Nothing here makes them share one CategoryDatastore.
    this.provideAnalyticDomainProvider = DoubleCheck.provider(DomainModule_ProvideAnalyticDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideEchoesStationDomainProvider, provideServerClockDomainProvider, provideAnalyticConfigProvider, CategoryDatastore_Factory.create(), provideDiffusionDatastoreProvider));
    this.providePlayerConnectorProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerConnectorFactory.create(builder.applicationModule, provideContextProvider));
    this.provideAodDatastoreProvider = DoubleCheck.provider(DataModule_ProvideAodDatastoreFactory.create(builder.dataModule));
    this.provideDiffusionHistoryDatastoreProvider = DoubleCheck.provider(DataModule_ProvideDiffusionHistoryDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    this.provideDiffusionHistoryDomainProvider = DoubleCheck.provider(DomainModule_ProvideDiffusionHistoryDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDiffusionHistoryDatastoreProvider));
    // Aod combines the aod datastore, the diffusion history domain and the diffusion datastore.
    // All three are assigned on the lines above.
    this.provideAodDomainProvider = DoubleCheck.provider(DomainModule_ProvideAodDomainFactory.create(builder.domainModule, provideAodDatastoreProvider, provideDiffusionHistoryDomainProvider, provideDiffusionDatastoreProvider));
    this.provideEchoesUserProfileDatastoreProvider = DoubleCheck.provider(DataModule_ProvideEchoesUserProfileDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    this.provideUserProfileDomainProvider = DoubleCheck.provider(DomainModule_ProvideUserProfileDomainFactory.create(builder.domainModule, provideEventBusProvider, provideEchoesUserProfileDatastoreProvider));
    // The catalog needs the echoes station, aod, user profile and settings domains. Those come
    // from lines 288, 314, 316 and 303.
    this.providePlayableItemCatalogProvider = DoubleCheck.provider(DomainModule_ProvidePlayableItemCatalogFactory.create(builder.domainModule, provideContextProvider, provideEchoesStationDomainProvider, provideAodDomainProvider, provideUserProfileDomainProvider, provideSettingsDomainProvider));
    // The media provider wraps the catalog from the line above. The player domain on the next line
    // takes this provider.
    this.provideMediaProvider = DoubleCheck.provider(ApplicationModule_ProvideMediaProviderFactory.create(builder.applicationModule, provideContextProvider, providePlayableItemCatalogProvider));
    // The player domain joins the connector, the media provider, info data, aod and server clock.
    // The brand domain further down depends on it.
    this.providePlayerDomainProvider = DoubleCheck.provider(DomainModule_ProvidePlayerDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, providePlayerConnectorProvider, provideMediaProvider, provideInfoDataDomainProvider, provideAodDomainProvider, provideServerClockDomainProvider));
    this.provideAppShortcutConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideAppShortcutConfigFactory.create(builder.applicationModule, provideContextProvider));
    // The app shortcut domain reads the user profile datastore directly rather than the user
    // profile domain.
    this.provideAppShortcutDomainProvider = DoubleCheck.provider(DomainModule_ProvideAppShortcutDomainFactory.create(builder.domainModule, provideContextProvider, provideAppShortcutConfigProvider, provideEchoesStationDomainProvider, provideEchoesUserProfileDatastoreProvider));
    this.provideAppLaunchDatastoreProvider = DoubleCheck.provider(DataModule_ProvideAppLaunchDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    // Personalization needs the app shortcut domain from the line above and the app launch
    // datastore from line 322.
    this.providePersonalizationDomainProvider = DoubleCheck.provider(DomainModule_ProvidePersonalizationDomainFactory.create(builder.domainModule, provideEventBusProvider, provideUserProfileDomainProvider, provideAppShortcutDomainProvider, provideAppLaunchDatastoreProvider));
    this.providePlayServicesDatastoreProvider = DoubleCheck.provider(DataModule_ProvidePlayServicesDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    this.providePlayServicesDomainProvider = DoubleCheck.provider(DomainModule_ProvidePlayServicesDomainFactory.create(builder.domainModule, provideEventBusProvider, providePlayServicesDatastoreProvider));
    this.provideCastDomainProvider = DoubleCheck.provider(DomainModule_ProvideCastDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, providePlayServicesDomainProvider));
    this.provideIntentLinkConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideIntentLinkConfigFactory.create(builder.applicationModule, provideContextProvider));
    this.provideDeepLinkManagerProvider = DoubleCheck.provider(DomainModule_ProvideDeepLinkManagerFactory.create(builder.domainModule, provideContextProvider, provideIntentLinkConfigProvider, provideFavouriteShowDatastoreProvider));
    this.provideDeepLinkDomainProvider = DoubleCheck.provider(DomainModule_ProvideDeepLinkDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDeepLinkManagerProvider));
    this.provideOnboardingDatastoreProvider = DoubleCheck.provider(DataModule_ProvideOnboardingDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    // The app launch domain must precede the onboarding domain on the next line, which takes it.
    // It only needs the app launch datastore from line 322.
    this.provideAppLaunchDomainProvider = DoubleCheck.provider(DomainModule_ProvideAppLaunchDomainFactory.create(builder.domainModule, provideAppLaunchDatastoreProvider));
    this.provideOnboardingDomainProvider = DoubleCheck.provider(DomainModule_ProvideOnboardingDomainFactory.create(builder.domainModule, provideEventBusProvider, provideOnboardingDatastoreProvider, provideAppLaunchDomainProvider));
    this.provideAdConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideAdConfigFactory.create(builder.applicationModule, provideContextProvider));
    // The RfRgpd binding feeds the Rgpd domain on the next line. The ad rules and version checker
    // domains take that Rgpd domain.
    this.provideRfRgpdProvider = DoubleCheck.provider(DomainModule_ProvideRfRgpdFactory.create(builder.domainModule, provideContextProvider));
    this.provideRgpdDomainProvider = DoubleCheck.provider(DomainModule_ProvideRgpdDomainFactory.create(builder.domainModule, provideEventBusProvider, provideRfRgpdProvider));
    // The Firebase Remote Config factory takes no context from the graph.
    this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseRemoteConfigFactory.create(builder.applicationModule));
    this.provideGsonProvider = DoubleCheck.provider(DataModule_ProvideGsonFactory.create(builder.dataModule));
    // The remote config datastore needs Firebase Remote Config and Gson from the two lines above.
    // Rating, AB test, show, diffusion, search, category and explore all take this one cached
    // datastore.
    this.provideRemoteConfigDatastoreProvider = DoubleCheck.provider(DataModule_ProvideRemoteConfigDatastoreFactory.create(builder.dataModule, provideFirebaseRemoteConfigProvider, provideGsonProvider));
    this.provideRatingDomainProvider = DoubleCheck.provider(DomainModule_ProvideRatingDomainFactory.create(builder.domainModule, provideRemoteConfigDatastoreProvider));
    // Ad rules join the app launch datastore, ad config, the Rgpd domain and the rating domain.
    // All four are assigned above.
    this.provideAdRulesDomainProvider = DoubleCheck.provider(DomainModule_ProvideAdRulesDomainFactory.create(builder.domainModule, provideEventBusProvider, provideAppLaunchDatastoreProvider, provideAdConfigProvider, provideRgpdDomainProvider, provideRatingDomainProvider));
    this.provideVersionCheckerConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideVersionCheckerConfigFactory.create(builder.applicationModule));
    this.provideVersionCheckerDomainProvider = DoubleCheck.provider(DomainModule_ProvideVersionCheckerDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideRgpdDomainProvider, provideVersionCheckerConfigProvider));
    this.provideABTestDomainProvider = DoubleCheck.provider(DomainModule_ProvideABTestDomainFactory.create(builder.domainModule, provideEventBusProvider, provideRemoteConfigDatastoreProvider));
    this.provideRfRatingProvider = DoubleCheck.provider(DomainModule_ProvideRfRatingFactory.create(builder.domainModule, provideContextProvider));
    // Brand takes seven bindings, including the player domain and the user profile domain. Those
    // come from lines 319 and 316, so this line must stay below both.
    this.provideBrandDomainProvider = DoubleCheck.provider(DomainModule_ProvideBrandDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideEchoesStationDomainProvider, provideInfoDataDomainProvider, providePlayerDomainProvider, provideServerClockDomainProvider, provideUserProfileDomainProvider));
    // The podcast download manager is shared by the favourite show domain and the download domain
    // below.
    this.provideDownloadPodcastManagerProvider = DoubleCheck.provider(DomainModule_ProvideDownloadPodcastManagerFactory.create(builder.domainModule, provideContextProvider));
    // Favourite show takes the analytic domain from line 309 and the download manager from the
    // line above, besides its datastore and connectivity.
    this.provideFavouriteShowDomainProvider = DoubleCheck.provider(DomainModule_ProvideFavouriteShowDomainFactory.create(builder.domainModule, provideEventBusProvider, provideFavouriteShowDatastoreProvider, provideDownloadPodcastManagerProvider, provideAnalyticDomainProvider, provideConnectivityDomainProvider));
    this.provideImageLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvideImageLoaderFactory.create(builder.applicationModule, provideContextProvider));
    this.provideShowDatastoreProvider = DoubleCheck.provider(DataModule_ProvideShowDatastoreFactory.create(builder.dataModule, provideCruiserProvider));
    this.provideShowDomainProvider = DoubleCheck.provider(DomainModule_ProvideShowDomainFactory.create(builder.domainModule, provideEventBusProvider, provideShowDatastoreProvider, provideFavouriteShowDatastoreProvider, provideRemoteConfigDatastoreProvider));
    // Download must be assigned before the diffusion, search and explore domains, which all take
    // it.
    this.provideDownloadDomainProvider = DoubleCheck.provider(DomainModule_ProvideDownloadDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDownloadPodcastManagerProvider, provideAodDatastoreProvider, provideDiffusionHistoryDatastoreProvider, provideAnalyticDomainProvider));
    this.provideDiffusionDomainProvider = DoubleCheck.provider(DomainModule_ProvideDiffusionDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDownloadDomainProvider, provideDiffusionDatastoreProvider, provideDiffusionHistoryDatastoreProvider, provideAodDatastoreProvider, provideFavouriteShowDatastoreProvider, provideRemoteConfigDatastoreProvider));
    this.provideSearchDatastoreProvider = DoubleCheck.provider(DataModule_ProvideSearchDatastoreFactory.create(builder.dataModule, provideCruiserProvider, provideSharedPreferencesManagerProvider));
    this.provideSearchTopShowDatastoreProvider = DoubleCheck.provider(DataModule_ProvideSearchTopShowDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    // Search takes the most inputs of any binding here, ten in all. They include the show
    // datastore from line 349 and the download domain from line 351.
    this.provideSearchDomainProvider = DoubleCheck.provider(DomainModule_ProvideSearchDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDownloadDomainProvider, provideSearchDatastoreProvider, provideAodDatastoreProvider, provideSearchTopShowDatastoreProvider, provideAppLaunchDatastoreProvider, provideFavouriteShowDatastoreProvider, provideDiffusionHistoryDatastoreProvider, provideShowDatastoreProvider, provideRemoteConfigDatastoreProvider));
    // The alarm manager needs only the context. The alarm domain on the next line adds the station
    // and user profile domains.
    this.provideAlarmManagerProvider = DoubleCheck.provider(DomainModule_ProvideAlarmManagerFactory.create(builder.domainModule, provideContextProvider));
    this.provideAlarmDomainProvider = DoubleCheck.provider(DomainModule_ProvideAlarmDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideAlarmManagerProvider, provideEchoesStationDomainProvider, provideUserProfileDomainProvider));
    this.provideStandbyDatastoreProvider = DoubleCheck.provider(DataModule_ProvideStandbyDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    this.provideStandbyDomainProvider = DoubleCheck.provider(DomainModule_ProvideStandbyDomainFactory.create(builder.domainModule, provideEventBusProvider, provideStandbyDatastoreProvider));
    // The category domain receives a fresh CategoryDatastore_Factory, separate from the one passed
    // to the analytic domain. It must precede the explore domain on the next line.
    this.provideCategoryDomainProvider = DoubleCheck.provider(DomainModule_ProvideCategoryDomainFactory.create(builder.domainModule, CategoryDatastore_Factory.create(), provideRemoteConfigDatastoreProvider));
    // Explore takes the category domain and the download domain, plus five earlier data bindings.
    this.provideExploreDomainProvider = DoubleCheck.provider(DomainModule_ProvideExploreDomainFactory.create(builder.domainModule, provideEventBusProvider, provideCategoryDomainProvider, provideDownloadDomainProvider, provideServerClockDomainProvider, provideDiffusionDatastoreProvider, provideAodDatastoreProvider, provideDiffusionHistoryDatastoreProvider, provideRemoteConfigDatastoreProvider));
    // Both player style bindings need only the context. Their position among the other lines is
    // free.
    this.providePlayerExpandedViewStylesProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerExpandedViewStylesFactory.create(builder.applicationModule, provideContextProvider));
    this.providePlayerStickyViewStylesProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerStickyViewStylesFactory.create(builder.applicationModule, provideContextProvider));
    this.provideShareDomainProvider = DoubleCheck.provider(DomainModule_ProvideShareDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider));
  }

}

package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.atinternet.tracker.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager;
import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.access.webservice.AppConfig;
import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.access.webservice.kirby.KirbyApi;
import com.talviren.echoes.core.data.appconfiguration.AppConfigurationDatastore;
import com.talviren.echoes.core.data.appconfiguration.config.AppConfigurationConfig;
import com.talviren.echoes.core.data.cruiser.station.CruiserStationDatastore;
import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;
import com.talviren.echoes.core.data.echoes.aod.AodDatastore;
import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore;
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore;
import com.talviren.echoes.core.data.echoes.onboarding.OnboardingDatastore;
import com.talviren.echoes.core.data.echoes.playservices.PlayServicesDatastore;
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;
import com.talviren.echoes.core.data.echoes.search.SearchDatastore;
import com.talviren.echoes.core.data.echoes.show.ShowDatastore;
import com.talviren.echoes.core.data.echoes.standby.StandbyDatastore;
import com.talviren.echoes.core.data.echoes.station.EchoesStationDatastore;
import com.talviren.echoes.core.data.echoes.topshow.SearchTopShowDatastore;
import com.talviren.echoes.core.data.echoes.topshow.StationTopShowDatastore;
import com.talviren.echoes.core.data.echoes.userprofil.EchoesUserProfileDatastore;
import com.talviren.echoes.core.data.serverclock.ServerClockDatastore;
import com.talviren.echoes.core.domain.abtest.ABTestDomain;
import com.talviren.echoes.core.domain.ad.AdRulesDomain;
import com.talviren.echoes.core.domain.ad.config.AdConfig;
import com.talviren.echoes.core.domain.alarm.AlarmDomain;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.config.AnalyticConfig;
import com.talviren.echoes.core.domain.analytic.usecase.TrackIsRfPodcastsInstalledUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackIsRfPodcastsInstalledUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase_Factory;
import com.talviren.echoes.core.domain.aod.AodDomain;
import com.talviren.echoes.core.domain.appconfiguration.AppConfigurationDomain;
import com.talviren.echoes.core.domain.applaunch.AppLaunchDomain;
import com.talviren.echoes.core.domain.appshortcut.AppShortcutDomain;
import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig;
import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.cast.CastDomain;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase_Factory;
import com.talviren.echoes.core.domain.category.CategoryDomain;
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig;
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;
import com.talviren.echoes.core.domain.connectivity.usecase.StartListeningConnectivityChangeUseCase;
import com.talviren.echoes.core.domain.connectivity.usecase.StartListeningConnectivityChangeUseCase_Factory;
import com.talviren.echoes.core.domain.connectivity.usecase.StopListeningConnectivityChangeUseCase;
import com.talviren.echoes.core.domain.connectivity.usecase.StopListeningConnectivityChangeUseCase_Factory;
import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager;
import com.talviren.echoes.core.domain.deeplink.usecase.CheckDeepLinkUseCase;
import com.talviren.echoes.core.domain.deeplink.usecase.CheckDeepLinkUseCase_Factory;
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;
import com.talviren.echoes.core.domain.download.DownloadDomain;
import com.talviren.echoes.core.domain.explore.ExploreDomain;
import com.talviren.echoes.core.domain.history.DiffusionHistoryDomain;
import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.library.FavouriteShowDomain;
import com.talviren.echoes.core.domain.onboarding.OnboardingDomain;
import com.talviren.echoes.core.domain.onboarding.usecase.CheckOnboardingUseCase;
import com.talviren.echoes.core.domain.onboarding.usecase.CheckOnboardingUseCase_Factory;
import com.talviren.echoes.core.domain.personalization.PersonalizationDomain;
import com.talviren.echoes.core.domain.personalization.usecase.PersonalizationAppLaunchUseCase;
import com.talviren.echoes.core.domain.personalization.usecase.PersonalizationAppLaunchUseCase_Factory;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.catalog.PlayableItemCatalog;
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider;
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase_Factory;
import com.talviren.echoes.core.domain.playservices.PlayServicesDomain;
import com.talviren.echoes.core.domain.rating.RatingDomain;
import com.talviren.echoes.core.domain.rgpd.RgpdDomain;
import com.talviren.echoes.core.domain.search.SearchDomain;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.settings.SettingsDomain;
import com.talviren.echoes.core.domain.settings.usecase.SettingsCheckCastActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsCheckCastActivationUseCase_Factory;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase_Factory;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase_Factory;
import com.talviren.echoes.core.domain.share.ShareDomain;
import com.talviren.echoes.core.domain.show.ShowDomain;
import com.talviren.echoes.core.domain.standby.StandbyDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.station.StationDomain;
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase;
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase_Factory;
import com.talviren.echoes.core.domain.step.StepDomain;
import com.talviren.echoes.core.domain.topshow.StationTopShowDomain;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain;
import com.talviren.echoes.core.domain.versionchecker.config.VersionCheckerConfig;
import com.talviren.player.PlayerConnector;
import com.talviren.radio.talviren.android.screen.base.BaseViewModel;
import com.talviren.radio.talviren.android.screen.player.style.PlayerExpandedViewStyles;
import com.talviren.radio.talviren.android.screen.player.style.PlayerStickyViewStyles;
import com.talviren.rating.data.RfRating;
import com.talviren.rgpd.data.RfRgpd;

import fr.talviren.alarm.RfAlarmManager;
import fr.talviren.download.podcast.DownloadPodcastManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dependency graph for the application, with one Provider field per binding and the use cases
 * assembled on demand by the private getters. The constructor is private, so the only way to
 * obtain an instance is builder().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Field names follow the provide...Provider pattern of the module methods they wrap. A few
   * depart from it, such as provideMediaProvider typed as EchoesMediaProvider and
   * provideVersionCheckerDomainProvider typed as CheckVersionDomain. The declared type, not the
   * name, is what a lookup matches.
   */
  private Provider<Context> provideContextProvider;

  private Provider<ABTestDomain> provideABTestDomainProvider;

  private Provider<AdConfig> provideAdConfigProvider;

  private Provider<AdRulesDomain> provideAdRulesDomainProvider;

  private Provider<AlarmDomain> provideAlarmDomainProvider;

  private Provider<RfAlarmManager> provideAlarmManagerProvider;

  private Provider<AnalyticConfig> provideAnalyticConfigProvider;

  private Provider<AnalyticDomain> provideAnalyticDomainProvider;

  private Provider<AodDatastore> provideAodDatastoreProvider;

  private Provider<AodDomain> provideAodDomainProvider;

  private Provider<AppConfig> provideAppConfigProvider;

  private Provider<AppConfigurationConfig> provideAppConfigurationConfigProvider;

  private Provider<AppConfigurationDatastore> provideAppConfigurationDatastoreProvider;

  private Provider<AppConfigurationDomain> provideAppConfigurationDomainProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<AppLaunchDatastore> provideAppLaunchDatastoreProvider;

  private Provider<AppLaunchDomain> provideAppLaunchDomainProvider;

  private Provider<AppShortcutConfig> provideAppShortcutConfigProvider;

  private Provider<AppShortcutDomain> provideAppShortcutDomainProvider;

  private Provider<Tracker> provideAtLibTrackerProvider;

  private Provider<BrandDomain> provideBrandDomainProvider;

  private Provider<CastDomain> provideCastDomainProvider;

  private Provider<CategoryDomain> provideCategoryDomainProvider;

  private Provider<ConnectivityDomain> provideConnectivityDomainProvider;

  private Provider<Cruiser> provideCruiserProvider;

  private Provider<CruiserStationDatastore> provideCruiserStationDatastoreProvider;

  private Provider<CruiserStepDatastore> provideCruiserStepDatastoreProvider;

  private Provider<DeepLinkDomain> provideDeepLinkDomainProvider;

  private Provider<DeepLinkManager> provideDeepLinkManagerProvider;

  private Provider<DefaultSharedPreferencesDef> provideDefaultSharedPreferencesDefProvider;

  private Provider<DefaultSharedPreferencesManager> provideDefaultSharedPreferencesManagerProvider;

  private Provider<DiffusionDatastore> provideDiffusionDatastoreProvider;

  private Provider<DiffusionDomain> provideDiffusionDomainProvider;

  private Provider<DiffusionHistoryDatastore> provideDiffusionHistoryDatastoreProvider;

  private Provider<DiffusionHistoryDomain> provideDiffusionHistoryDomainProvider;

  private Provider<DownloadDomain> provideDownloadDomainProvider;

  private Provider<DownloadPodcastManager> provideDownloadPodcastManagerProvider;

  private Provider<EchoesStationDatastore> provideEchoesStationDatastoreProvider;

  private Provider<EchoesStationDomain> provideEchoesStationDomainProvider;

  private Provider<EchoesUserProfileDatastore> provideEchoesUserProfileDatastoreProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<ExploreDomain> provideExploreDomainProvider;

  private Provider<FavouriteShowDatastore> provideFavouriteShowDatastoreProvider;

  private Provider<FavouriteShowDomain> provideFavouriteShowDomainProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * The only binding here whose type is a plain String. Any other String dependency added to this
   * graph has to be told apart from this one, or the two bindings collide.
   */
  private Provider<String> provideHttpUserAgentProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private Provider<InfoDataDomain> provideInfoDataDomainProvider;

  private Provider<IntentLinkConfig> provideIntentLinkConfigProvider;

  private Provider<KirbyApi> provideKirbyApiProvider;

  private Provider<EchoesMediaProvider> provideMediaProvider;

  private Provider<OnboardingDatastore> provideOnboardingDatastoreProvider;

  private Provider<OnboardingDomain> provideOnboardingDomainProvider;

  private Provider<PersonalizationDomain> providePersonalizationDomainProvider;

  private Provider<PlayServicesDatastore> providePlayServicesDatastoreProvider;

  private Provider<PlayServicesDomain> providePlayServicesDomainProvider;

  private Provider<PlayableItemCatalog> providePlayableItemCatalogProvider;

  private Provider<PlayerConnector> providePlayerConnectorProvider;

  private Provider<PlayerDomain> providePlayerDomainProvider;

  private Provider<PlayerExpandedViewStyles> providePlayerExpandedViewStylesProvider;

  private Provider<PlayerStickyViewStyles> providePlayerStickyViewStylesProvider;

  private Provider<RatingDomain> provideRatingDomainProvider;

  private Provider<RemoteConfigDatastore> provideRemoteConfigDatastoreProvider;

  private Provider<RfRating> provideRfRatingProvider;

  private Provider<RfRgpd> provideRfRgpdProvider;

  private Provider<RgpdDomain> provideRgpdDomainProvider;

  private Provider<SearchDatastore> provideSearchDatastoreProvider;

  private Provider<SearchDomain> provideSearchDomainProvider;

  private Provider<SearchTopShowDatastore> provideSearchTopShowDatastoreProvider;

  private Provider<ServerClockDatastore> provideServerClockDatastoreProvider;

  private Provider<ServerClockDomain> provideServerClockDomainProvider;

  private Provider<SettingsDomain> provideSettingsDomainProvider;

  private Provider<ShareDomain> provideShareDomainProvider;

  private Provider<SharedPreferencesManager> provideSharedPreferencesManagerProvider;

  private Provider<ShowDatastore> provideShowDatastoreProvider;

  private Provider<ShowDomain> provideShowDomainProvider;

  private Provider<StandbyDatastore> provideStandbyDatastoreProvider;

  private Provider<StandbyDomain> provideStandbyDomainProvider;

  private Provider<StationDomain> provideStationDomainProvider;

  private Provider<StationTopShowDatastore> provideStationTopShowDatastoreProvider;

  private Provider<StationTopShowDomain> provideStationTopShowDomainProvider;

  private Provider<StepDomain> provideStepDomainProvider;

  private Provider<UserProfileDomain> provideUserProfileDomainProvider;

  private Provider<VersionCheckerConfig> provideVersionCheckerConfigProvider;

  private Provider<CheckVersionDomain> provideVersionCheckerDomainProvider;

  private DaggerApplicationComponent(Builder builder) {
    // Every Provider field below is still null until this call fills it, and each getter
    // dereferences provideEventBusProvider. Running initialize inside the private constructor
    // means no caller ever holds an instance whose providers are unset. Any new field must be
    // assigned there before use.
    initialize(builder);
  }

  /**
   * Entry point for creating the component. The Builder carries whatever initialize reads, so a
   * missing builder input surfaces when the component is built, not later in a getter.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each use-case getter follows the same two steps. It builds the instance through its factory
   * with only the event bus, then hands that finished object to the matching inject method. The
   * inject step runs after the constructor has returned, so whatever it sets cannot be read from
   * inside the use case's constructor. Skipping the inject call would return an instance with only
   * the event bus in place.
   */
  private SyncStationsFromNetworkUseCase getSyncStationsFromNetworkUseCase() {
    // provideEventBusProvider.get() runs on every call rather than once. Whether all use cases see
    // the same bus is decided by that provider, not by this method.
    return injectSyncStationsFromNetworkUseCase(SyncStationsFromNetworkUseCase_Factory.newSyncStationsFromNetworkUseCase(provideEventBusProvider.get()));
  }

  /**
   * Same construct-then-inject shape as the station sync getter, with one new instance per call.
   */
  private SettingsSyncNotificationActivationUseCase getSettingsSyncNotificationActivationUseCase(
      ) {
    return injectSettingsSyncNotificationActivationUseCase(SettingsSyncNotificationActivationUseCase_Factory.newSettingsSyncNotificationActivationUseCase(provideEventBusProvider.get()));
  }

  private SettingsSyncStreamingAutoPlayActivationUseCase getSettingsSyncStreamingAutoPlayActivationUseCase(
      ) {
    return injectSettingsSyncStreamingAutoPlayActivationUseCase(SettingsSyncStreamingAutoPlayActivationUseCase_Factory.newSettingsSyncStreamingAutoPlayActivationUseCase(provideEventBusProvider.get()));
  }

  private SettingsCheckCastActivationUseCase getSettingsCheckCastActivationUseCase() {
    return injectSettingsCheckCastActivationUseCase(SettingsCheckCastActivationUseCase_Factory.newSettingsCheckCastActivationUseCase(provideEventBusProvider.get()));
  }

  /**
   * The player initialize use case is created fresh on each call, so calling this getter does not
   * by itself return the same player setup object twice.
   */
  private PlayerInitializeUseCase getPlayerInitializeUseCase() {
    return injectPlayerInitializeUseCase(PlayerInitializeUseCase_Factory.newPlayerInitializeUseCase(provideEventBusProvider.get()));
  }

  private PersonalizationAppLaunchUseCase getPersonalizationAppLaunchUseCase() {
    return injectPersonalizationAppLaunchUseCase(PersonalizationAppLaunchUseCase_Factory.newPersonalizationAppLaunchUseCase(provideEventBusProvider.get()));
  }

  private StartListeningConnectivityChangeUseCase getStartListeningConnectivityChangeUseCase() {
    return injectStartListeningConnectivityChangeUseCase(StartListeningConnectivityChangeUseCase_Factory.newStartListeningConnectivityChangeUseCase(provideEventBusProvider.get()));
  }

  private StopListeningConnectivityChangeUseCase getStopListeningConnectivityChangeUseCase() {
    return injectStopListeningConnectivityChangeUseCase(StopListeningConnectivityChangeUseCase_Factory.newStopListeningConnectivityChangeUseCase(provideEventBusProvider.get()));
  }

  /**
   * Analytics use cases are built per request like the others. Calling this getter twice yields
   * two objects, so any state one of them keeps is not seen by the other.
   */
  private TrackIsRfPodcastsInstalledUseCase getTrackIsRfPodcastsInstalledUseCase() {
    return injectTrackIsRfPodcastsInstalledUseCase(TrackIsRfPodcastsInstalledUseCase_Factory.newTrackIsRfPodcastsInstalledUseCase(provideEventBusProvider.get()));
  }

  private TrackNavigationUseCase getTrackNavigationUseCase() {
    return injectTrackNavigationUseCase(TrackNavigationUseCase_Factory.newTrackNavigationUseCase(provideEventBusProvider.get()));
  }

  private TrackViewScreenUseCase getTrackViewScreenUseCase() {
    return injectTrackViewScreenUseCase(TrackViewScreenUseCase_Factory.newTrackViewScreenUseCase(provideEventBusProvider.get()));
  }

  private OnCreateNewCastOptionMenuEventUseCase getOnCreateNewCastOptionMenuEventUseCase() {
    return injectOnCreateNewCastOptionMenuEventUseCase(OnCreateNewCastOptionMenuEventUseCase_Factory.newOnCreateNewCastOptionMenuEventUseCase(provideEventBusProvider.get()));
  }

  /**
   * Builds a fresh BaseUseCases on every call, holding a TrackViewScreenUseCase and an
   * OnCreateNewCastOptionMenuEventUseCase fetched anew from their own getters. Two view models
   * asking for base use cases never share these two objects through this method. The argument
   * order must match the BaseUseCases constructor, screen tracking first and cast menu second.
   */
  private BaseViewModel.BaseUseCases getBaseUseCases() {
    return new BaseViewModel.BaseUseCases(getTrackViewScreenUseCase(), getOnCreateNewCastOptionMenuEventUseCase());
  }

  /**
   * Deep-link checking gets its own instance on each call. Only the event bus is passed to the
   * constructor, and everything else arrives through the inject step that follows it.
   */
  private CheckDeepLinkUseCase getCheckDeepLinkUseCase() {
    return injectCheckDeepLinkUseCase(CheckDeepLinkUseCase_Factory.newCheckDeepLinkUseCase(provideEventBusProvider.get()));
  }

  /**
   * Onboarding check built per call. Like every getter here, it fails if the event bus provider
   * has not been set, which the constructor's call to initialize rules out.
   */
  private CheckOnboardingUseCase getCheckOnboardingUseCase() {
    return injectCheckOnboardingUseCase(CheckOnboardingUseCase_Factory.newCheckOnboardingUseCase(provideEventBusProvider.get()));
  }

}

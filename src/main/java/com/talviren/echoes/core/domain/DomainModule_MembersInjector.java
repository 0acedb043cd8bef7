/*
 * Fills a DomainModule instance by calling its provide methods with dependencies taken from Dagger
 * Providers; it implements Dagger's MembersInjector for that module. The constructor, or the
 * static create factory, stores one Provider for each dependency type. injectMembers then runs a
 * fixed sequence of steps. Each step resolves its arguments with Provider.get() and hands them to
 * a public static helper, which forwards them to the matching provide method on the instance.
 * injectMembers ignores what those methods return, so only effects inside DomainModule itself
 * last. The helpers return the value and need no injector object, so each one can be called
 * directly.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager;
import com.talviren.echoes.core.data.appconfiguration.AppConfigurationDatastore;
import com.talviren.echoes.core.data.cruiser.station.CruiserStationDatastore;
import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;
import com.talviren.echoes.core.data.echoes.aod.AodDatastore;
import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.data.echoes.category.CategoryDatastore;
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
import com.talviren.echoes.core.domain.rgpd.RgpdDomain;
import com.talviren.echoes.core.domain.search.SearchDomain;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.settings.SettingsDomain;
import com.talviren.echoes.core.domain.share.ShareDomain;
import com.talviren.echoes.core.domain.show.ShowDomain;
import com.talviren.echoes.core.domain.standby.StandbyDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.station.StationDomain;
import com.talviren.echoes.core.domain.step.StepDomain;
import com.talviren.echoes.core.domain.topshow.StationTopShowDomain;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain;
import com.talviren.echoes.core.domain.versionchecker.config.VersionCheckerConfig;
import com.talviren.player.PlayerConnector;
import com.talviren.rating.data.RfRating;
import com.talviren.rgpd.data.RfRgpd;

import dagger.MembersInjector;

import fr.talviren.alarm.RfAlarmManager;
import fr.talviren.download.podcast.DownloadPodcastManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * The only state is the final Provider references, all set once at construction. One injector can
 * therefore serve several DomainModule instances, and each injectMembers pass asks the Providers
 * again instead of reusing earlier results.
 */
public final class DomainModule_MembersInjector implements MembersInjector<DomainModule> {
  /**
   * Supplies the Context argument. injectMembers calls get() on it in seventeen steps. Whether
   * those calls return one shared object depends on this Provider's binding, not on this class.
   */
  private final Provider<Context> contextProvider;

  /**
   * The EventBus source, used by more steps than any other Provider: twenty-nine get() calls per
   * injectMembers pass. Each step receives whatever that call returns at that moment.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * provideEchoesStationDomain also produces this type, but that result is never routed here.
   * Every step that needs an EchoesStationDomain, such as the brand, station, info data, alarm,
   * analytic and app shortcut steps, gets it from this Provider.
   */
  private final Provider<EchoesStationDomain> echoesStationDomainProvider;

  /**
   * InfoDataDomain reaches the brand, station and player steps through this Provider. The
   * provideInfoDataDomain step does not feed them, even though it runs between them.
   */
  private final Provider<InfoDataDomain> infoDataDomainProvider;

  private final Provider<PlayerDomain> playerDomainProvider;

  /**
   * Feeds six steps, including the brand, station, info data, player, analytic and explore steps.
   * provideServerClockDomain runs in the middle of the pass, after several of these consumers have
   * already been called.
   */
  private final Provider<ServerClockDomain> serverClockDomainProvider;

  /**
   * Read by the brand, alarm, personalization and playable item catalog steps.
   * provideUserProfileDomain, which builds the same type, passes nothing into it.
   */
  private final Provider<UserProfileDomain> userProfileDomainProvider;

  private final Provider<EchoesStationDatastore> echoesStationDatastoreProvider;

  /**
   * Holds a CruiserStationDatastore. Its only use is the fourth argument of
   * provideEchoesStationDomain.
   */
  private final Provider<CruiserStationDatastore> stationDatastoreProvider;

  private final Provider<StationTopShowDomain> stationTopShowDomainProvider;

  /**
   * Holds a CruiserStepDatastore, used only by the provideStepDomain step.
   */
  private final Provider<CruiserStepDatastore> stepDatastoreProvider;

  private final Provider<ShowDatastore> showDatastoreProvider;

  /**
   * Shared by six steps: show, diffusion, search, deep link manager, station top show and
   * favourite show. Each step makes its own get() call on it.
   */
  private final Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider;

  /**
   * Read by seven steps: show, diffusion, search, explore, category, rating and A/B test. In every
   * one of them the RemoteConfigDatastore is the last argument.
   */
  private final Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider;

  /**
   * Feeds the diffusion, search and explore steps. The diffusion step asks it for a DownloadDomain
   * one step before provideDownloadDomain runs, which shows that these objects do not depend on
   * the order of the steps.
   */
  private final Provider<DownloadDomain> downloadDomainProvider;

  private final Provider<DiffusionDatastore> diffusionDatastoreProvider;

  private final Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider;

  private final Provider<AodDatastore> aodDatastoreProvider;

  /**
   * Used twice per pass, by the download step and the favourite show step.
   * provideDownloadPodcastManager also runs in the pass, but its result is never passed to either
   * consumer.
   */
  private final Provider<DownloadPodcastManager> downloadPodcastManagerProvider;

  /**
   * AnalyticDomain goes to the download and favourite show steps from here. The download step
   * reads it before provideAnalyticDomain has run.
   */
  private final Provider<AnalyticDomain> analyticDomainProvider;

  private final Provider<SearchDatastore> searchDatastoreProvider;

  private final Provider<SearchTopShowDatastore> searchTopShowDatastoreProvider;

  private final Provider<AppLaunchDatastore> appLaunchDatastoreProvider;

  private final Provider<StepDomain> stepDomainProvider;

  private final Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider;

  private final Provider<AppShortcutDomain> appShortcutDomainProvider;

  private final Provider<PlayerConnector> playerConnectorProvider;

  /**
   * Holds an EchoesMediaProvider, used only as the fourth argument of providePlayerDomain.
   */
  private final Provider<EchoesMediaProvider> mediaProvider;

  private final Provider<AodDomain> aodDomainProvider;

  /**
   * Used only by the playable item catalog step. That step comes long before
   * provideSettingsDomain, so the catalog's SettingsDomain always comes from this Provider.
   */
  private final Provider<SettingsDomain> settingsDomainProvider;

  private final Provider<DiffusionHistoryDomain> diffusionHistoryDomainProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  /**
   * Holds an IntentLinkConfig. It is read only when building the DeepLinkManager.
   */
  private final Provider<IntentLinkConfig> deepLinkConfigProvider;

  /**
   * Holds an RfAlarmManager, used only by the alarm domain step. The provideAlarmManager step that
   * follows builds its own from Context alone, and nothing receives that result.
   */
  private final Provider<RfAlarmManager> alarmManagerProvider;

  private final Provider<ServerClockDatastore> serverClockDatastoreProvider;

  private final Provider<AnalyticConfig> analyticConfigProvider;

  private final Provider<CategoryDatastore> categoryDatastoreProvider;

  /**
   * Read by the version checker and ad rules steps, both of which run before provideRgpdDomain.
   */
  private final Provider<RgpdDomain> rgpdDomainProvider;

  private final Provider<VersionCheckerConfig> versionCheckerConfigProvider;

  private final Provider<AdConfig> adConfigProvider;

  private final Provider<RatingDomain> ratingDomainProvider;

  private final Provider<StandbyDatastore> standbyDatastoreProvider;

  private final Provider<ConnectivityDomain> connectivityDomainProvider;

  /**
   * This Provider and the shared preferences manager Provider below are used only by
   * provideSettingsDomain.
   */
  private final Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider;

  private final Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider;

  /**
   * Used only by the settings step, which makes it the only step here that receives
   * FirebaseAnalytics.
   */
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AppConfigurationDatastore> appConfigurationDatastoreProvider;

  private final Provider<StationTopShowDatastore> stationTopShowDatastoreProvider;

  private final Provider<AppConfigurationDomain> appConfigurationDomainProvider;

  private final Provider<AppShortcutConfig> appShortcutConfigProvider;

  private final Provider<PlayServicesDomain> playServicesDomainProvider;

  private final Provider<PlayServicesDatastore> playServicesDatastoreProvider;

  private final Provider<CategoryDomain> categoryDomainProvider;

  private final Provider<OnboardingDatastore> onboardingDatastoreProvider;

  private final Provider<AppLaunchDomain> appLaunchDomainProvider;

  /**
   * Holds an RfRgpd for the rgpd domain step. That step runs just before provideRfRgpd, whose own
   * result is not passed on.
   */
  private final Provider<RfRgpd> rgpdProvider;

  /**
   * Stores the fifty-six Providers exactly as given. There are no null checks and no get() calls,
   * so nothing is resolved until injectMembers runs. A null Provider only shows up as a
   * NullPointerException at its first get() in a pass. create passes its arguments in this
   * positional order.
   */
  public DomainModule_MembersInjector(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<InfoDataDomain> infoDataDomainProvider, Provider<PlayerDomain> playerDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<UserProfileDomain> userProfileDomainProvider,
      Provider<EchoesStationDatastore> echoesStationDatastoreProvider,
      Provider<CruiserStationDatastore> stationDatastoreProvider,
      Provider<StationTopShowDomain> stationTopShowDomainProvider,
      Provider<CruiserStepDatastore> stepDatastoreProvider,
      Provider<ShowDatastore> showDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider,
      Provider<DownloadDomain> downloadDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DownloadPodcastManager> downloadPodcastManagerProvider,
      Provider<AnalyticDomain> analyticDomainProvider,
      Provider<SearchDatastore> searchDatastoreProvider,
      Provider<SearchTopShowDatastore> searchTopShowDatastoreProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider,
      Provider<StepDomain> stepDomainProvider,
      Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider,
      Provider<AppShortcutDomain> appShortcutDomainProvider,
      Provider<PlayerConnector> playerConnectorProvider,
      Provider<EchoesMediaProvider> mediaProvider, Provider<AodDomain> aodDomainProvider,
      Provider<SettingsDomain> settingsDomainProvider,
      Provider<DiffusionHistoryDomain> diffusionHistoryDomainProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<IntentLinkConfig> deepLinkConfigProvider,
      Provider<RfAlarmManager> alarmManagerProvider,
      Provider<ServerClockDatastore> serverClockDatastoreProvider,
      Provider<AnalyticConfig> analyticConfigProvider,
      Provider<CategoryDatastore> categoryDatastoreProvider,
      Provider<RgpdDomain> rgpdDomainProvider,
      Provider<VersionCheckerConfig> versionCheckerConfigProvider,
      Provider<AdConfig> adConfigProvider, Provider<RatingDomain> ratingDomainProvider,
      Provider<StandbyDatastore> standbyDatastoreProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider,
      Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider,
      Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppConfigurationDatastore> appConfigurationDatastoreProvider,
      Provider<StationTopShowDatastore> stationTopShowDatastoreProvider,
      Provider<AppConfigurationDomain> appConfigurationDomainProvider,
      Provider<AppShortcutConfig> appShortcutConfigProvider,
      Provider<PlayServicesDomain> playServicesDomainProvider,
      Provider<PlayServicesDatastore> playServicesDatastoreProvider,
      Provider<CategoryDomain> categoryDomainProvider,
      Provider<OnboardingDatastore> onboardingDatastoreProvider,
      Provider<AppLaunchDomain> appLaunchDomainProvider, Provider<RfRgpd> rgpdProvider) {
    // These assignments only copy references. If one is dropped, its field stays unset and the
    // injector will not compile, because every field is final.
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.echoesStationDomainProvider = echoesStationDomainProvider;
    this.infoDataDomainProvider = infoDataDomainProvider;
    this.playerDomainProvider = playerDomainProvider;
    this.serverClockDomainProvider = serverClockDomainProvider;
    this.userProfileDomainProvider = userProfileDomainProvider;
    this.echoesStationDatastoreProvider = echoesStationDatastoreProvider;
    this.stationDatastoreProvider = stationDatastoreProvider;
    this.stationTopShowDomainProvider = stationTopShowDomainProvider;
    this.stepDatastoreProvider = stepDatastoreProvider;
    this.showDatastoreProvider = showDatastoreProvider;
    this.favouriteShowDatastoreProvider = favouriteShowDatastoreProvider;
    this.remoteConfigDatastoreProvider = remoteConfigDatastoreProvider;
    this.downloadDomainProvider = downloadDomainProvider;
    this.diffusionDatastoreProvider = diffusionDatastoreProvider;
    this.diffusionHistoryDatastoreProvider = diffusionHistoryDatastoreProvider;
    this.aodDatastoreProvider = aodDatastoreProvider;
    this.downloadPodcastManagerProvider = downloadPodcastManagerProvider;
    this.analyticDomainProvider = analyticDomainProvider;
    this.searchDatastoreProvider = searchDatastoreProvider;
    this.searchTopShowDatastoreProvider = searchTopShowDatastoreProvider;
    this.appLaunchDatastoreProvider = appLaunchDatastoreProvider;
    this.stepDomainProvider = stepDomainProvider;
    this.echoesUserProfileDatastoreProvider = echoesUserProfileDatastoreProvider;
    this.appShortcutDomainProvider = appShortcutDomainProvider;
    this.playerConnectorProvider = playerConnectorProvider;
    this.mediaProvider = mediaProvider;
    this.aodDomainProvider = aodDomainProvider;
    this.settingsDomainProvider = settingsDomainProvider;
    this.diffusionHistoryDomainProvider = diffusionHistoryDomainProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.deepLinkConfigProvider = deepLinkConfigProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.serverClockDatastoreProvider = serverClockDatastoreProvider;
    this.analyticConfigProvider = analyticConfigProvider;
    this.categoryDatastoreProvider = categoryDatastoreProvider;
    this.rgpdDomainProvider = rgpdDomainProvider;
    this.versionCheckerConfigProvider = versionCheckerConfigProvider;
    this.adConfigProvider = adConfigProvider;
    this.ratingDomainProvider = ratingDomainProvider;
    this.standbyDatastoreProvider = standbyDatastoreProvider;
    this.connectivityDomainProvider = connectivityDomainProvider;
    this.defaultSharedPreferencesDefProvider = defaultSharedPreferencesDefProvider;
    this.defaultSharedPreferencesManagerProvider = defaultSharedPreferencesManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appConfigurationDatastoreProvider = appConfigurationDatastoreProvider;
    this.stationTopShowDatastoreProvider = stationTopShowDatastoreProvider;
    this.appConfigurationDomainProvider = appConfigurationDomainProvider;
    this.appShortcutConfigProvider = appShortcutConfigProvider;
    this.playServicesDomainProvider = playServicesDomainProvider;
    this.playServicesDatastoreProvider = playServicesDatastoreProvider;
    this.categoryDomainProvider = categoryDomainProvider;
    this.onboardingDatastoreProvider = onboardingDatastoreProvider;
    this.appLaunchDomainProvider = appLaunchDomainProvider;
    this.rgpdProvider = rgpdProvider;
  }

  /**
   * Static factory that passes all its arguments, in order, to the constructor. It adds no checks
   * and no caching, so every call builds a new injector that owns the Providers it was given.
   */
  public static MembersInjector<DomainModule> create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<InfoDataDomain> infoDataDomainProvider, Provider<PlayerDomain> playerDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<UserProfileDomain> userProfileDomainProvider,
      Provider<EchoesStationDatastore> echoesStationDatastoreProvider,
      Provider<CruiserStationDatastore> stationDatastoreProvider,
      Provider<StationTopShowDomain> stationTopShowDomainProvider,
      Provider<CruiserStepDatastore> stepDatastoreProvider,
      Provider<ShowDatastore> showDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider,
      Provider<DownloadDomain> downloadDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DownloadPodcastManager> downloadPodcastManagerProvider,
      Provider<AnalyticDomain> analyticDomainProvider,
      Provider<SearchDatastore> searchDatastoreProvider,
      Provider<SearchTopShowDatastore> searchTopShowDatastoreProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider,
      Provider<StepDomain> stepDomainProvider,
      Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider,
      Provider<AppShortcutDomain> appShortcutDomainProvider,
      Provider<PlayerConnector> playerConnectorProvider,
      Provider<EchoesMediaProvider> mediaProvider, Provider<AodDomain> aodDomainProvider,
      Provider<SettingsDomain> settingsDomainProvider,
      Provider<DiffusionHistoryDomain> diffusionHistoryDomainProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<IntentLinkConfig> deepLinkConfigProvider,
      Provider<RfAlarmManager> alarmManagerProvider,
      Provider<ServerClockDatastore> serverClockDatastoreProvider,
      Provider<AnalyticConfig> analyticConfigProvider,
      Provider<CategoryDatastore> categoryDatastoreProvider,
      Provider<RgpdDomain> rgpdDomainProvider,
      Provider<VersionCheckerConfig> versionCheckerConfigProvider,
      Provider<AdConfig> adConfigProvider, Provider<RatingDomain> ratingDomainProvider,
      Provider<StandbyDatastore> standbyDatastoreProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider,
      Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider,
      Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppConfigurationDatastore> appConfigurationDatastoreProvider,
      Provider<StationTopShowDatastore> stationTopShowDatastoreProvider,
      Provider<AppConfigurationDomain> appConfigurationDomainProvider,
      Provider<AppShortcutConfig> appShortcutConfigProvider,
      Provider<PlayServicesDomain> playServicesDomainProvider,
      Provider<PlayServicesDatastore> playServicesDatastoreProvider,
      Provider<CategoryDomain> categoryDomainProvider,
      Provider<OnboardingDatastore> onboardingDatastoreProvider,
      Provider<AppLaunchDomain> appLaunchDomainProvider, Provider<RfRgpd> rgpdProvider) {
    // The arguments must stay in the same order as the constructor's parameters, since the call
    // binds them by position.
    return new DomainModule_MembersInjector(contextProvider, eventBusProvider, echoesStationDomainProvider, infoDataDomainProvider, playerDomainProvider, serverClockDomainProvider, userProfileDomainProvider, echoesStationDatastoreProvider, stationDatastoreProvider, stationTopShowDomainProvider, stepDatastoreProvider, showDatastoreProvider, favouriteShowDatastoreProvider, remoteConfigDatastoreProvider, downloadDomainProvider, diffusionDatastoreProvider, diffusionHistoryDatastoreProvider, aodDatastoreProvider, downloadPodcastManagerProvider, analyticDomainProvider, searchDatastoreProvider, searchTopShowDatastoreProvider, appLaunchDatastoreProvider, stepDomainProvider, echoesUserProfileDatastoreProvider, appShortcutDomainProvider, playerConnectorProvider, mediaProvider, aodDomainProvider, settingsDomainProvider, diffusionHistoryDomainProvider, deepLinkManagerProvider, deepLinkConfigProvider, alarmManagerProvider, serverClockDatastoreProvider, analyticConfigProvider, categoryDatastoreProvider, rgpdDomainProvider, versionCheckerConfigProvider, adConfigProvider, ratingDomainProvider, standbyDatastoreProvider, connectivityDomainProvider, defaultSharedPreferencesDefProvider, defaultSharedPreferencesManagerProvider, firebaseAnalyticsProvider, appConfigurationDatastoreProvider, stationTopShowDatastoreProvider, appConfigurationDomainProvider, appShortcutConfigProvider, playServicesDomainProvider, playServicesDatastoreProvider, categoryDomainProvider, onboardingDatastoreProvider, appLaunchDomainProvider, rgpdProvider);
  }

  /**
   * Runs forty-three steps in the listed order. Within each step, Java evaluates the get() calls
   * left to right before the provide method is invoked. If any Provider or provide method throws,
   * the pass stops and later steps do not run, leaving the instance partly filled. No step's
   * result is handed to a later step: a type that one step builds reaches the others only through
   * its own Provider field.
   */
  @Override
  public void injectMembers(DomainModule instance) {
    // This is the first step. If instance is null, all seven get() calls still run before
    // provideBrandDomain throws NullPointerException, because Java evaluates the arguments before
    // it checks the target.
    injectProvideBrandDomain(instance, contextProvider.get(), eventBusProvider.get(), echoesStationDomainProvider.get(), infoDataDomainProvider.get(), playerDomainProvider.get(), serverClockDomainProvider.get(), userProfileDomainProvider.get());
    // Resolves Context, EventBus, the EchoesStationDatastore and the CruiserStationDatastore, in
    // that order. The EchoesStationDomain built here is discarded, and the next step takes its own
    // from echoesStationDomainProvider.
    injectProvideEchoesStationDomain(instance, contextProvider.get(), eventBusProvider.get(), echoesStationDatastoreProvider.get(), stationDatastoreProvider.get());
    // Needs a StationTopShowDomain before provideStationTopShowDomain has run. This works only
    // because the value comes from stationTopShowDomainProvider.
    injectProvideStationDomain(instance, eventBusProvider.get(), echoesStationDomainProvider.get(), infoDataDomainProvider.get(), stationTopShowDomainProvider.get(), serverClockDomainProvider.get());
    // Takes only the event bus and the CruiserStepDatastore. The StepDomain that the info data
    // step receives later comes from stepDomainProvider, not from this call.
    injectProvideStepDomain(instance, eventBusProvider.get(), stepDatastoreProvider.get());
    injectProvideShowDomain(instance, eventBusProvider.get(), showDatastoreProvider.get(), favouriteShowDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
    // The diffusion step reads the favourite show and remote config datastores, as the show step
    // does, each with a fresh get() call.
    injectProvideDiffusionDomain(instance, eventBusProvider.get(), downloadDomainProvider.get(), diffusionDatastoreProvider.get(), diffusionHistoryDatastoreProvider.get(), aodDatastoreProvider.get(), favouriteShowDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
    // Resolves the DownloadPodcastManager and AnalyticDomain from their Providers. It does not use
    // the manager that the next step builds, and it does not wait for provideAnalyticDomain.
    injectProvideDownloadDomain(instance, eventBusProvider.get(), downloadPodcastManagerProvider.get(), aodDatastoreProvider.get(), diffusionHistoryDatastoreProvider.get(), analyticDomainProvider.get());
    // Builds a DownloadPodcastManager from Context alone, and the result is ignored. Moving this
    // step would change only when the module method runs, not what any other step receives.
    injectProvideDownloadPodcastManager(instance, contextProvider.get());
    // This step has the longest argument list in the pass, ten values. The order must match
    // provideSearchDomain: event bus, download domain, then eight datastores ending with
    // RemoteConfigDatastore.
    injectProvideSearchDomain(instance, eventBusProvider.get(), downloadDomainProvider.get(), searchDatastoreProvider.get(), aodDatastoreProvider.get(), searchTopShowDatastoreProvider.get(), appLaunchDatastoreProvider.get(), favouriteShowDatastoreProvider.get(), diffusionHistoryDatastoreProvider.get(), showDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
    // Resolves StepDomain and ServerClockDomain through their Providers, even though
    // provideStepDomain has already run and provideServerClockDomain has not.
    injectProvideInfoDataDomain(instance, contextProvider.get(), eventBusProvider.get(), echoesStationDomainProvider.get(), stepDomainProvider.get(), serverClockDomainProvider.get());
    // The EchoesUserProfileDatastore read here is read again by the app shortcut step. Each step
    // makes its own get() call.
    injectProvideUserProfileDomain(instance, eventBusProvider.get(), echoesUserProfileDatastoreProvider.get());
    // Receives UserProfileDomain from userProfileDomainProvider. It does not use the object built
    // by the step just before it.
    injectProvidePersonalizationDomain(instance, eventBusProvider.get(), userProfileDomainProvider.get(), appShortcutDomainProvider.get(), appLaunchDatastoreProvider.get());
    // Seven arguments. Context and EventBus come first, then the PlayerConnector and
    // EchoesMediaProvider, then three domains.
    injectProvidePlayerDomain(instance, contextProvider.get(), eventBusProvider.get(), playerConnectorProvider.get(), mediaProvider.get(), infoDataDomainProvider.get(), aodDomainProvider.get(), serverClockDomainProvider.get());
    // Needs a SettingsDomain long before the settings step runs. Because the value comes from
    // settingsDomainProvider, this order causes no failure.
    injectProvidePlayableItemCatalog(instance, contextProvider.get(), echoesStationDomainProvider.get(), aodDomainProvider.get(), userProfileDomainProvider.get(), settingsDomainProvider.get());
    // Has no event bus argument. Its DiffusionHistoryDomain comes from the Provider, while
    // provideDiffusionHistoryDomain runs much later.
    injectProvideAodDomain(instance, aodDatastoreProvider.get(), diffusionHistoryDomainProvider.get(), diffusionDatastoreProvider.get());
    // DeepLinkDomain is wired here with the DeepLinkManager from deepLinkManagerProvider, one step
    // before provideDeepLinkManager runs.
    injectProvideDeepLinkDomain(instance, eventBusProvider.get(), deepLinkManagerProvider.get());
    // Combines Context with the IntentLinkConfig and the favourite show datastore. The manager it
    // returns is ignored.
    injectProvideDeepLinkManager(instance, contextProvider.get(), deepLinkConfigProvider.get(), favouriteShowDatastoreProvider.get());
    // Five arguments in this order: Context, EventBus, RfAlarmManager, EchoesStationDomain,
    // UserProfileDomain.
    injectProvideAlarmDomain(instance, contextProvider.get(), eventBusProvider.get(), alarmManagerProvider.get(), echoesStationDomainProvider.get(), userProfileDomainProvider.get());
    injectProvideAlarmManager(instance, contextProvider.get());
    // Needs only Context and EventBus. The settings and favourite show steps get their
    // ConnectivityDomain from connectivityDomainProvider, not from this step.
    injectProvideConnectivityDomain(instance, contextProvider.get(), eventBusProvider.get());
    // Depends on a single datastore. Six earlier steps, including the brand and player steps, have
    // already resolved a ServerClockDomain from its Provider.
    injectProvideServerClockDomain(instance, serverClockDatastoreProvider.get());
    // Seven arguments, ending with the category and diffusion datastores. The download step has
    // already received an AnalyticDomain before this step runs.
    injectProvideAnalyticDomain(instance, contextProvider.get(), eventBusProvider.get(), echoesStationDomainProvider.get(), serverClockDomainProvider.get(), analyticConfigProvider.get(), categoryDatastoreProvider.get(), diffusionDatastoreProvider.get());
    // Takes the RgpdDomain from rgpdDomainProvider, sixteen steps before provideRgpdDomain runs.
    injectProvideVersionCheckerDomain(instance, contextProvider.get(), eventBusProvider.get(), rgpdDomainProvider.get(), versionCheckerConfigProvider.get());
    // RatingDomain and RgpdDomain both come from Providers here, before their own provide steps
    // run near the end of the pass.
    injectProvideAdRulesDomain(instance, eventBusProvider.get(), appLaunchDatastoreProvider.get(), adConfigProvider.get(), rgpdDomainProvider.get(), ratingDomainProvider.get());
    injectProvideStandbyDomain(instance, eventBusProvider.get(), standbyDatastoreProvider.get());
    // The only step that resolves FirebaseAnalytics and the two DefaultSharedPreferences
    // Providers, so changes to those bindings affect this call alone.
    injectProvideSettingsDomain(instance, eventBusProvider.get(), connectivityDomainProvider.get(), defaultSharedPreferencesDefProvider.get(), defaultSharedPreferencesManagerProvider.get(), firebaseAnalyticsProvider.get());
    // AppConfigurationDomain is built from a single datastore. The next step still reads
    // appConfigurationDomainProvider instead of using this result.
    injectProvideAppConfigurationDomain(instance, appConfigurationDatastoreProvider.get());
    // Resolves the StationTopShowDatastore, then AppConfigurationDomain, then the favourite show
    // datastore, matching provideStationTopShowDomain's parameter order.
    injectProvideStationTopShowDomain(instance, stationTopShowDatastoreProvider.get(), appConfigurationDomainProvider.get(), favouriteShowDatastoreProvider.get());
    // Needs only the AppLaunchDatastore, which the search, personalization and ad rules steps also
    // read through their own get() calls.
    injectProvideAppLaunchDomain(instance, appLaunchDatastoreProvider.get());
    // Mixes Context and AppShortcutConfig with EchoesStationDomain and the user profile datastore.
    injectProvideAppShortcutDomain(instance, contextProvider.get(), appShortcutConfigProvider.get(), echoesStationDomainProvider.get(), echoesUserProfileDatastoreProvider.get());
    // Runs long after the aod step has already taken a DiffusionHistoryDomain from its Provider.
    injectProvideDiffusionHistoryDomain(instance, eventBusProvider.get(), diffusionHistoryDatastoreProvider.get());
    // Needs only Context and EventBus, like the connectivity step.
    injectProvideShareDomain(instance, contextProvider.get(), eventBusProvider.get());
    // Makes the second get() call on downloadPodcastManagerProvider in this pass. It also resolves
    // AnalyticDomain and ConnectivityDomain through their Providers.
    injectProvideFavouriteShowDomain(instance, eventBusProvider.get(), favouriteShowDatastoreProvider.get(), downloadPodcastManagerProvider.get(), analyticDomainProvider.get(), connectivityDomainProvider.get());
    // Takes a PlayServicesDomain from its Provider one step before providePlayServicesDomain runs.
    injectProvideCastDomain(instance, contextProvider.get(), eventBusProvider.get(), playServicesDomainProvider.get());
    injectProvidePlayServicesDomain(instance, eventBusProvider.get(), playServicesDatastoreProvider.get());
    // Eight arguments: event bus, two domains, the server clock domain, then four datastores
    // ending with RemoteConfigDatastore.
    injectProvideExploreDomain(instance, eventBusProvider.get(), categoryDomainProvider.get(), downloadDomainProvider.get(), serverClockDomainProvider.get(), diffusionDatastoreProvider.get(), aodDatastoreProvider.get(), diffusionHistoryDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
    // The only steps with no event bus argument that read remote config are this one and the
    // rating step.
    injectProvideCategoryDomain(instance, categoryDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
    // Reads AppLaunchDomain from appLaunchDomainProvider after provideAppLaunchDomain has run, but
    // does not use that step's result.
    injectProvideOnboardingDomain(instance, eventBusProvider.get(), onboardingDatastoreProvider.get(), appLaunchDomainProvider.get());
    // Uses the RfRgpd from rgpdProvider. provideRfRgpd, in the next step, builds one from Context
    // and passes it nowhere.
    injectProvideRgpdDomain(instance, eventBusProvider.get(), rgpdProvider.get());
    // Builds an RfRgpd from Context alone, and injectMembers ignores it.
    injectProvideRfRgpd(instance, contextProvider.get());
    // Depends only on remote config. The ad rules step has already received a RatingDomain from
    // its Provider.
    injectProvideRatingDomain(instance, remoteConfigDatastoreProvider.get());
    // Builds an RfRating from Context. No Provider field holds this type, and nothing here passes
    // the result on.
    injectProvideRfRating(instance, contextProvider.get());
    // The final step. After it returns, every provide method listed here has been called exactly
    // once in this pass.
    injectProvideABTestDomain(instance, eventBusProvider.get(), remoteConfigDatastoreProvider.get());
  }

  /**
   * Passes its seven arguments to provideBrandDomain in the same order and returns that method's
   * result unchanged. Nothing is cached, so two calls invoke the module method twice.
   */
  public static BrandDomain injectProvideBrandDomain(DomainModule instance, Context context,
      EventBus eventBus, EchoesStationDomain echoesStationDomain, InfoDataDomain infoDataDomain,
      PlayerDomain playerDomain, ServerClockDomain serverClockDomain,
      UserProfileDomain userProfileDomain) {
    return instance.provideBrandDomain(context, eventBus, echoesStationDomain, infoDataDomain, playerDomain, serverClockDomain, userProfileDomain);
  }

  /**
   * Forwards the CruiserStationDatastore as the last argument, after the EchoesStationDatastore.
   */
  public static EchoesStationDomain injectProvideEchoesStationDomain(DomainModule instance,
      Context context, EventBus eventBus, EchoesStationDatastore echoesStationDatastore,
      CruiserStationDatastore cruiserStationDatastore) {
    return instance.provideEchoesStationDomain(context, eventBus, echoesStationDatastore, cruiserStationDatastore);
  }

  /**
   * Five arguments, with the event bus first. Unlike the brand helper, it takes no Context.
   */
  public static StationDomain injectProvideStationDomain(DomainModule instance, EventBus eventBus,
      EchoesStationDomain echoesStationDomain, InfoDataDomain infoDataDomain,
      StationTopShowDomain stationTopShowDomain, ServerClockDomain serverClockDomain) {
    return instance.provideStationDomain(eventBus, echoesStationDomain, infoDataDomain, stationTopShowDomain, serverClockDomain);
  }

  /**
   * Pass-through for the two-argument step provider method.
   */
  public static StepDomain injectProvideStepDomain(DomainModule instance, EventBus eventBus,
      CruiserStepDatastore cruiserStepDatastore) {
    return instance.provideStepDomain(eventBus, cruiserStepDatastore);
  }

  /**
   * Returns the ShowDomain built from the event bus and three datastores.
   */
  public static ShowDomain injectProvideShowDomain(DomainModule instance, EventBus eventBus,
      ShowDatastore showDatastore, FavouriteShowDatastore favouriteShowDatastore,
      RemoteConfigDatastore remoteConfigDatastore) {
    return instance.provideShowDomain(eventBus, showDatastore, favouriteShowDatastore, remoteConfigDatastore);
  }

  /**
   * Seven arguments. DownloadDomain comes second, ahead of the five datastores.
   */
  public static DiffusionDomain injectProvideDiffusionDomain(DomainModule instance,
      EventBus eventBus, DownloadDomain downloadDomain, DiffusionDatastore diffusionDatastore,
      DiffusionHistoryDatastore diffusionHistoryDatastore, AodDatastore aodDatastore,
      FavouriteShowDatastore favouriteShowDatastore,
      RemoteConfigDatastore remoteConfigDatastore) {
    return instance.provideDiffusionDomain(eventBus, downloadDomain, diffusionDatastore, diffusionHistoryDatastore, aodDatastore, favouriteShowDatastore, remoteConfigDatastore);
  }

  /**
   * The DownloadPodcastManager parameter is supplied by the caller. This helper never calls
   * provideDownloadPodcastManager itself.
   */
  public static DownloadDomain injectProvideDownloadDomain(DomainModule instance, EventBus eventBus,
      DownloadPodcastManager downloadPodcastManager, AodDatastore aodDatastore,
      DiffusionHistoryDatastore diffusionHistoryDatastore, AnalyticDomain analyticDomain) {
    return instance.provideDownloadDomain(eventBus, downloadPodcastManager, aodDatastore, diffusionHistoryDatastore, analyticDomain);
  }

  /**
   * Builds the manager from Context only. Callers other than injectMembers can keep the returned
   * object, whereas injectMembers ignores it.
   */
  public static DownloadPodcastManager injectProvideDownloadPodcastManager(DomainModule instance,
      Context context) {
    return instance.provideDownloadPodcastManager(context);
  }

  /**
   * Forwards ten arguments positionally. Swapping two of the datastore parameters would not
   * compile, because each has a distinct type.
   */
  public static SearchDomain injectProvideSearchDomain(DomainModule instance, EventBus eventBus,
      DownloadDomain downloadDomain, SearchDatastore searchDatastore, AodDatastore aodDatastore,
      SearchTopShowDatastore searchTopShowDatastore, AppLaunchDatastore appLaunchDatastore,
      FavouriteShowDatastore favouriteShowDatastore,
      DiffusionHistoryDatastore diffusionHistoryDatastore, ShowDatastore showDatastore,
      RemoteConfigDatastore remoteConfigDatastore) {
    return instance.provideSearchDomain(eventBus, downloadDomain, searchDatastore, aodDatastore, searchTopShowDatastore, appLaunchDatastore, favouriteShowDatastore, diffusionHistoryDatastore, showDatastore, remoteConfigDatastore);
  }

  /**
   * Forwards Context and EventBus, then the station, step and server clock domains.
   */
  public static InfoDataDomain injectProvideInfoDataDomain(DomainModule instance, Context context,
      EventBus eventBus, EchoesStationDomain echoesStationDomain, StepDomain stepDomain,
      ServerClockDomain serverClockDomain) {
    return instance.provideInfoDataDomain(context, eventBus, echoesStationDomain, stepDomain, serverClockDomain);
  }

  /**
   * Two-argument pass-through: event bus and user profile datastore.
   */
  public static UserProfileDomain injectProvideUserProfileDomain(DomainModule instance,
      EventBus eventBus, EchoesUserProfileDatastore echoesUserProfileDatastore) {
    return instance.provideUserProfileDomain(eventBus, echoesUserProfileDatastore);
  }

  /**
   * Combines UserProfileDomain and AppShortcutDomain with the AppLaunchDatastore.
   */
  public static PersonalizationDomain injectProvidePersonalizationDomain(DomainModule instance,
      EventBus eventBus, UserProfileDomain userProfileDomain,
      AppShortcutDomain appShortcutDomain, AppLaunchDatastore appLaunchDatastore) {
    return instance.providePersonalizationDomain(eventBus, userProfileDomain, appShortcutDomain, appLaunchDatastore);
  }

  /**
   * Forwards the PlayerConnector and EchoesMediaProvider ahead of the three domain arguments.
   */
  public static PlayerDomain injectProvidePlayerDomain(DomainModule instance, Context context,
      EventBus eventBus, PlayerConnector playerConnector, EchoesMediaProvider echoesMediaProvider,
      InfoDataDomain infoDataDomain, AodDomain aodDomain, ServerClockDomain serverClockDomain) {
    return instance.providePlayerDomain(context, eventBus, playerConnector, echoesMediaProvider, infoDataDomain, aodDomain, serverClockDomain);
  }

  /**
   * Unlike most helpers here, takes no EventBus: Context followed by four domains.
   */
  public static PlayableItemCatalog injectProvidePlayableItemCatalog(DomainModule instance,
      Context context, EchoesStationDomain echoesStationDomain, AodDomain aodDomain,
      UserProfileDomain userProfileDomain, SettingsDomain settingsDomain) {
    return instance.providePlayableItemCatalog(context, echoesStationDomain, aodDomain, userProfileDomain, settingsDomain);
  }

  /**
   * Takes neither Context nor EventBus. The DiffusionHistoryDomain sits between the two
   * datastores.
   */
  public static AodDomain injectProvideAodDomain(DomainModule instance, AodDatastore aodDatastore,
      DiffusionHistoryDomain diffusionHistoryDomain, DiffusionDatastore diffusionDatastore) {
    return instance.provideAodDomain(aodDatastore, diffusionHistoryDomain, diffusionDatastore);
  }

  /**
   * The DeepLinkManager argument is whatever the caller passes, not the result of the manager
   * helper below.
   */
  public static DeepLinkDomain injectProvideDeepLinkDomain(DomainModule instance, EventBus eventBus,
      DeepLinkManager deepLinkManager) {
    return instance.provideDeepLinkDomain(eventBus, deepLinkManager);
  }

  /**
   * Builds a DeepLinkManager from Context, the IntentLinkConfig and the favourite show datastore.
   */
  public static DeepLinkManager injectProvideDeepLinkManager(DomainModule instance, Context context,
      IntentLinkConfig intentLinkConfig, FavouriteShowDatastore favouriteShowDatastore) {
    return instance.provideDeepLinkManager(context, intentLinkConfig, favouriteShowDatastore);
  }

  /**
   * Receives an RfAlarmManager from the caller. It does not use the alarm manager helper that
   * follows.
   */
  public static AlarmDomain injectProvideAlarmDomain(DomainModule instance, Context context,
      EventBus eventBus, RfAlarmManager rfAlarmManager, EchoesStationDomain echoesStationDomain,
      UserProfileDomain userProfileDomain) {
    return instance.provideAlarmDomain(context, eventBus, rfAlarmManager, echoesStationDomain, userProfileDomain);
  }

  /**
   * Returns the RfAlarmManager that provideAlarmManager builds from Context.
   */
  public static RfAlarmManager injectProvideAlarmManager(DomainModule instance, Context context) {
    return instance.provideAlarmManager(context);
  }

  /**
   * Needs only Context and EventBus.
   */
  public static ConnectivityDomain injectProvideConnectivityDomain(DomainModule instance,
      Context context, EventBus eventBus) {
    return instance.provideConnectivityDomain(context, eventBus);
  }

  /**
   * Single-datastore pass-through.
   */
  public static ServerClockDomain injectProvideServerClockDomain(DomainModule instance,
      ServerClockDatastore serverClockDatastore) {
    return instance.provideServerClockDomain(serverClockDatastore);
  }

  /**
   * Seven arguments, ending with AnalyticConfig and the category and diffusion datastores.
   */
  public static AnalyticDomain injectProvideAnalyticDomain(DomainModule instance, Context context,
      EventBus eventBus, EchoesStationDomain echoesStationDomain,
      ServerClockDomain serverClockDomain, AnalyticConfig analyticConfig,
      CategoryDatastore categoryDatastore, DiffusionDatastore diffusionDatastore) {
    return instance.provideAnalyticDomain(context, eventBus, echoesStationDomain, serverClockDomain, analyticConfig, categoryDatastore, diffusionDatastore);
  }

  /**
   * Returns a CheckVersionDomain even though the helper and module method names say version
   * checker.
   */
  public static CheckVersionDomain injectProvideVersionCheckerDomain(DomainModule instance,
      Context context, EventBus eventBus, RgpdDomain rgpdDomain,
      VersionCheckerConfig versionCheckerConfig) {
    return instance.provideVersionCheckerDomain(context, eventBus, rgpdDomain, versionCheckerConfig);
  }

  /**
   * The event bus comes first, then the AppLaunchDatastore, AdConfig, RgpdDomain and RatingDomain.
   */
  public static AdRulesDomain injectProvideAdRulesDomain(DomainModule instance, EventBus eventBus,
      AppLaunchDatastore appLaunchDatastore, AdConfig adConfig, RgpdDomain rgpdDomain,
      RatingDomain ratingDomain) {
    return instance.provideAdRulesDomain(eventBus, appLaunchDatastore, adConfig, rgpdDomain, ratingDomain);
  }

  /**
   * Two-argument pass-through for the standby step.
   */
  public static StandbyDomain injectProvideStandbyDomain(DomainModule instance, EventBus eventBus,
      StandbyDatastore standbyDatastore) {
    return instance.provideStandbyDomain(eventBus, standbyDatastore);
  }

  /**
   * The only helper that takes FirebaseAnalytics. It is forwarded last, after the two
   * DefaultSharedPreferences values.
   */
  public static SettingsDomain injectProvideSettingsDomain(DomainModule instance, EventBus eventBus,
      ConnectivityDomain connectivityDomain,
      DefaultSharedPreferencesDef defaultSharedPreferencesDef,
      DefaultSharedPreferencesManager defaultSharedPreferencesManager,
      FirebaseAnalytics firebaseAnalytics) {
    return instance.provideSettingsDomain(eventBus, connectivityDomain, defaultSharedPreferencesDef, defaultSharedPreferencesManager, firebaseAnalytics);
  }

  /**
   * Single-datastore pass-through for app configuration.
   */
  public static AppConfigurationDomain injectProvideAppConfigurationDomain(DomainModule instance,
      AppConfigurationDatastore appConfigurationDatastore) {
    return instance.provideAppConfigurationDomain(appConfigurationDatastore);
  }

  /**
   * AppConfigurationDomain sits between the two datastores in the parameter order.
   */
  public static StationTopShowDomain injectProvideStationTopShowDomain(DomainModule instance,
      StationTopShowDatastore stationTopShowDatastore,
      AppConfigurationDomain appConfigurationDomain,
      FavouriteShowDatastore favouriteShowDatastore) {
    return instance.provideStationTopShowDomain(stationTopShowDatastore, appConfigurationDomain, favouriteShowDatastore);
  }

  /**
   * Single-datastore pass-through for app launch.
   */
  public static AppLaunchDomain injectProvideAppLaunchDomain(DomainModule instance,
      AppLaunchDatastore appLaunchDatastore) {
    return instance.provideAppLaunchDomain(appLaunchDatastore);
  }

  /**
   * Takes Context and AppShortcutConfig, then the station domain and the user profile datastore.
   */
  public static AppShortcutDomain injectProvideAppShortcutDomain(DomainModule instance,
      Context context, AppShortcutConfig appShortcutConfig,
      EchoesStationDomain echoesStationDomain,
      EchoesUserProfileDatastore echoesUserProfileDatastore) {
    return instance.provideAppShortcutDomain(context, appShortcutConfig, echoesStationDomain, echoesUserProfileDatastore);
  }

  /**
   * Two-argument pass-through for diffusion history.
   */
  public static DiffusionHistoryDomain injectProvideDiffusionHistoryDomain(DomainModule instance,
      EventBus eventBus, DiffusionHistoryDatastore diffusionHistoryDatastore) {
    return instance.provideDiffusionHistoryDomain(eventBus, diffusionHistoryDatastore);
  }

  /**
   * Needs only Context and EventBus.
   */
  public static ShareDomain injectProvideShareDomain(DomainModule instance, Context context,
      EventBus eventBus) {
    return instance.provideShareDomain(context, eventBus);
  }

  /**
   * Five arguments, including the DownloadPodcastManager and ConnectivityDomain supplied by the
   * caller.
   */
  public static FavouriteShowDomain injectProvideFavouriteShowDomain(DomainModule instance,
      EventBus eventBus, FavouriteShowDatastore favouriteShowDatastore,
      DownloadPodcastManager downloadPodcastManager, AnalyticDomain analyticDomain,
      ConnectivityDomain connectivityDomain) {
    return instance.provideFavouriteShowDomain(eventBus, favouriteShowDatastore, downloadPodcastManager, analyticDomain, connectivityDomain);
  }

  /**
   * Forwards Context, EventBus and the PlayServicesDomain to provideCastDomain.
   */
  public static CastDomain injectProvideCastDomain(DomainModule instance, Context context,
      EventBus eventBus, PlayServicesDomain playServicesDomain) {
    return instance.provideCastDomain(context, eventBus, playServicesDomain);
  }

  /**
   * Two-argument pass-through for play services.
   */
  public static PlayServicesDomain injectProvidePlayServicesDomain(DomainModule instance,
      EventBus eventBus, PlayServicesDatastore playServicesDatastore) {
    return instance.providePlayServicesDomain(eventBus, playServicesDatastore);
  }

  /**
   * Eight arguments. The four datastores follow the category, download and server clock domains.
   */
  public static ExploreDomain injectProvideExploreDomain(DomainModule instance, EventBus eventBus,
      CategoryDomain categoryDomain, DownloadDomain downloadDomain,
      ServerClockDomain serverClockDomain, DiffusionDatastore diffusionDatastore,
      AodDatastore aodDatastore, DiffusionHistoryDatastore diffusionHistoryDatastore,
      RemoteConfigDatastore remoteConfigDatastore) {
    return instance.provideExploreDomain(eventBus, categoryDomain, downloadDomain, serverClockDomain, diffusionDatastore, aodDatastore, diffusionHistoryDatastore, remoteConfigDatastore);
  }

  /**
   * Takes no EventBus, only the category and remote config datastores.
   */
  public static CategoryDomain injectProvideCategoryDomain(DomainModule instance,
      CategoryDatastore categoryDatastore, RemoteConfigDatastore remoteConfigDatastore) {
    return instance.provideCategoryDomain(categoryDatastore, remoteConfigDatastore);
  }

  /**
   * Forwards AppLaunchDomain as the last argument.
   */
  public static OnboardingDomain injectProvideOnboardingDomain(DomainModule instance,
      EventBus eventBus, OnboardingDatastore onboardingDatastore,
      AppLaunchDomain appLaunchDomain) {
    return instance.provideOnboardingDomain(eventBus, onboardingDatastore, appLaunchDomain);
  }

  /**
   * Receives the RfRgpd from the caller. It does not use the RfRgpd helper below.
   */
  public static RgpdDomain injectProvideRgpdDomain(DomainModule instance, EventBus eventBus,
      RfRgpd rfRgpd) {
    return instance.provideRgpdDomain(eventBus, rfRgpd);
  }

  /**
   * Builds an RfRgpd from Context only.
   */
  public static RfRgpd injectProvideRfRgpd(DomainModule instance, Context context) {
    return instance.provideRfRgpd(context);
  }

  /**
   * Takes only the RemoteConfigDatastore.
   */
  public static RatingDomain injectProvideRatingDomain(DomainModule instance,
      RemoteConfigDatastore remoteConfigDatastore) {
    return instance.provideRatingDomain(remoteConfigDatastore);
  }

  /**
   * Builds an RfRating from Context only.
   */
  public static RfRating injectProvideRfRating(DomainModule instance, Context context) {
    return instance.provideRfRating(context);
  }

  /**
   * Forwards the event bus and the RemoteConfigDatastore to provideABTestDomain.
   */
  public static ABTestDomain injectProvideABTestDomain(DomainModule instance, EventBus eventBus,
      RemoteConfigDatastore remoteConfigDatastore) {
    return instance.provideABTestDomain(eventBus, remoteConfigDatastore);
  }
}

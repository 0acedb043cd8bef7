package com.talviren.radio.talviren.android.application;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.usecase.TrackIsRfPodcastsInstalledUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackIsRfPodcastsInstalledUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingContinueClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingContinueClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingScreenUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingScreenUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingSkipClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingSkipClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase_MembersInjector;
import com.talviren.echoes.core.domain.cast.CastDomain;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase_MembersInjector;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;
import com.talviren.echoes.core.domain.connectivity.usecase.StartListeningConnectivityChangeUseCase;
import com.talviren.echoes.core.domain.connectivity.usecase.StartListeningConnectivityChangeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.connectivity.usecase.StopListeningConnectivityChangeUseCase;
import com.talviren.echoes.core.domain.connectivity.usecase.StopListeningConnectivityChangeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;
import com.talviren.echoes.core.domain.deeplink.usecase.CheckDeepLinkUseCase;
import com.talviren.echoes.core.domain.deeplink.usecase.CheckDeepLinkUseCase_MembersInjector;
import com.talviren.echoes.core.domain.onboarding.OnboardingDomain;
import com.talviren.echoes.core.domain.onboarding.usecase.CheckOnboardingUseCase;
import com.talviren.echoes.core.domain.onboarding.usecase.CheckOnboardingUseCase_MembersInjector;
import com.talviren.echoes.core.domain.personalization.PersonalizationDomain;
import com.talviren.echoes.core.domain.personalization.usecase.PersonalizationAppLaunchUseCase;
import com.talviren.echoes.core.domain.personalization.usecase.PersonalizationAppLaunchUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.playservices.PlayServicesDomain;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase_MembersInjector;
import com.talviren.echoes.core.domain.settings.SettingsDomain;
import com.talviren.echoes.core.domain.settings.usecase.SettingsCheckCastActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsCheckCastActivationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.station.StationDomain;
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase;
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase_MembersInjector;
import com.talviren.radio.talviren.android.receiver.AppAlarmCallbackReceiver;
import com.talviren.radio.talviren.android.receiver.AppDownloadPodcastActionsReceiver;
import com.talviren.radio.talviren.android.receiver.StandbyStopReceiver;
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.categorydiffusions.CategoryDiffusionsActivity;
import com.talviren.radio.talviren.android.screen.categoryshows.CategoryShowsActivity;
import com.talviren.radio.talviren.android.screen.contacts.ContactsActivity;
import com.talviren.radio.talviren.android.screen.credits.CreditsActivity;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionView;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsActivity;
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment;
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView;
import com.talviren.radio.talviren.android.screen.library.LibraryFragment;
import com.talviren.radio.talviren.android.screen.locale.LocaleSelectActivity;
import com.talviren.radio.talviren.android.screen.main.MainActivity;
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesActivity;
import com.talviren.radio.talviren.android.screen.onboarding.OnboardingActivity;
import com.talviren.radio.talviren.android.screen.onboarding.OnboardingActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.player.PlayerView;
import com.talviren.radio.talviren.android.screen.radio.RadioFragment;
import com.talviren.radio.talviren.android.screen.search.SearchActivity;
import com.talviren.radio.talviren.android.screen.settings.SettingsActivity;
import com.talviren.radio.talviren.android.screen.settings.SettingsFragment;
import com.talviren.radio.talviren.android.screen.show.ShowActivity;
import com.talviren.radio.talviren.android.screen.standby.StandbyActivity;
import com.talviren.radio.talviren.android.screen.station.StationActivity;
import com.talviren.radio.talviren.android.screen.station.view.StationTopShowItemView;
import com.talviren.radio.talviren.android.service.player.EchoesPlayerService;
import com.talviren.radio.talviren.android.view.AppBarLayout;
import com.talviren.radio.talviren.android.view.DynamicProgressCircleButton;
import com.talviren.radio.talviren.android.view.DynamicProgressFloatingActionButton;

import javax.inject.Provider;

/**
 * Component that wires the application's dependencies into the application,
 * its screens, views, receivers, services and use cases.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * One provider per domain. Each member injection below calls get() at the moment it runs.
   * Whether two use cases share one domain object therefore depends on how that provider is bound,
   * not on this class.
   */
  private Provider<CastDomain> provideCastDomainProvider;

  private Provider<ConnectivityDomain> provideConnectivityDomainProvider;

  private Provider<StationDomain> provideStationDomainProvider;

  private Provider<OnboardingDomain> provideOnboardingDomainProvider;

  private Provider<PlayerDomain> providePlayerDomainProvider;

  private Provider<PlayServicesDomain> providePlayServicesDomainProvider;

  private Provider<SettingsDomain> provideSettingsDomainProvider;

  private Provider<AnalyticDomain> provideAnalyticDomainProvider;

  private Provider<PersonalizationDomain> providePersonalizationDomainProvider;

  private Provider<DeepLinkDomain> provideDeepLinkDomainProvider;

  /**
   * Sets the station domain on an existing instance and returns that same instance, so callers can
   * inject and use the result in one expression.
   */
  private SyncStationsFromNetworkUseCase injectSyncStationsFromNetworkUseCase(
      SyncStationsFromNetworkUseCase instance) {
    SyncStationsFromNetworkUseCase_MembersInjector.injectStationDomain(
        instance, provideStationDomainProvider.get());
    return instance;
  }

  /**
   * Needs two providers, settings and analytics. Each get() is a separate call, so both bindings
   * must be resolvable before this method runs.
   */
  private SettingsSyncNotificationActivationUseCase injectSettingsSyncNotificationActivationUseCase(
      SettingsSyncNotificationActivationUseCase instance) {
    SettingsSyncNotificationActivationUseCase_MembersInjector.injectSettingsDomain(
        instance, provideSettingsDomainProvider.get());
    SettingsSyncNotificationActivationUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Same two-provider shape as the notification variant above. If one of the two domains is added
   * or removed, update both methods together.
   */
  private SettingsSyncStreamingAutoPlayActivationUseCase injectSettingsSyncStreamingAutoPlayActivationUseCase(
      SettingsSyncStreamingAutoPlayActivationUseCase instance) {
    SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector.injectSettingsDomain(
        instance, provideSettingsDomainProvider.get());
    SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private SettingsCheckCastActivationUseCase injectSettingsCheckCastActivationUseCase(
      SettingsCheckCastActivationUseCase instance) {
    SettingsCheckCastActivationUseCase_MembersInjector.injectSettingsDomain(
        instance, provideSettingsDomainProvider.get());
    return instance;
  }

  private PlayerInitializeUseCase injectPlayerInitializeUseCase(PlayerInitializeUseCase instance) {
    PlayerInitializeUseCase_MembersInjector.injectPlayerDomain(
        instance, providePlayerDomainProvider.get());
    return instance;
  }

  private PersonalizationAppLaunchUseCase injectPersonalizationAppLaunchUseCase(
      PersonalizationAppLaunchUseCase instance) {
    PersonalizationAppLaunchUseCase_MembersInjector.injectPersonalizationDomain(
        instance, providePersonalizationDomainProvider.get());
    return instance;
  }

  /**
   * Start and stop both read provideConnectivityDomainProvider. A listener registered by the start
   * use case can only be removed by the stop use case if that provider hands both of them the same
   * domain object.
   */
  private StartListeningConnectivityChangeUseCase injectStartListeningConnectivityChangeUseCase(
      StartListeningConnectivityChangeUseCase instance) {
    StartListeningConnectivityChangeUseCase_MembersInjector.injectConnectivityDomain(
        instance, provideConnectivityDomainProvider.get());
    return instance;
  }

  /**
   * Counterpart of the start method above, with the same single connectivity member. Keep the two
   * in step when the connectivity domain's binding changes.
   */
  private StopListeningConnectivityChangeUseCase injectStopListeningConnectivityChangeUseCase(
      StopListeningConnectivityChangeUseCase instance) {
    StopListeningConnectivityChangeUseCase_MembersInjector.injectConnectivityDomain(
        instance, provideConnectivityDomainProvider.get());
    return instance;
  }

  private TrackIsRfPodcastsInstalledUseCase injectTrackIsRfPodcastsInstalledUseCase(
      TrackIsRfPodcastsInstalledUseCase instance) {
    TrackIsRfPodcastsInstalledUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Fills nine use-case members through the get...() accessors rather than the providers directly,
   * so each use case reaches the application with its own domain members already set. Each step
   * writes a separate member and none reads another's result. Their order is free, but a member of
   * the application is only set by its own line here.
   */
  private EchoesApplication injectEchoesApplication(EchoesApplication instance) {
    EchoesApplication_MembersInjector.injectSyncStationsFromNetworkUseCase(
        instance, getSyncStationsFromNetworkUseCase());
    EchoesApplication_MembersInjector.injectSettingsSyncNotificationActivationUseCase(
        instance, getSettingsSyncNotificationActivationUseCase());
    EchoesApplication_MembersInjector.injectSettingsSyncStreamingAutoPlayActivationUseCase(
        instance, getSettingsSyncStreamingAutoPlayActivationUseCase());
    EchoesApplication_MembersInjector.injectSettingsCheckCastActivationUseCase(
        instance, getSettingsCheckCastActivationUseCase());
    EchoesApplication_MembersInjector.injectPlayerInitializeUseCase(
        instance, getPlayerInitializeUseCase());
    EchoesApplication_MembersInjector.injectPersonalizationAppLaunchUseCase(
        instance, getPersonalizationAppLaunchUseCase());
    EchoesApplication_MembersInjector.injectStartListeningConnectivityChangeUseCase(
        instance, getStartListeningConnectivityChangeUseCase());
    EchoesApplication_MembersInjector.injectStopListeningConnectivityChangeUseCase(
        instance, getStopListeningConnectivityChangeUseCase());
    EchoesApplication_MembersInjector.injectTrackIsRfPodcastsInstalledUseCase(
        instance, getTrackIsRfPodcastsInstalledUseCase());
    return instance;
  }

  private TrackNavigationUseCase injectTrackNavigationUseCase(TrackNavigationUseCase instance) {
    TrackNavigationUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackViewScreenUseCase injectTrackViewScreenUseCase(TrackViewScreenUseCase instance) {
    TrackViewScreenUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private OnCreateNewCastOptionMenuEventUseCase injectOnCreateNewCastOptionMenuEventUseCase(
      OnCreateNewCastOptionMenuEventUseCase instance) {
    OnCreateNewCastOptionMenuEventUseCase_MembersInjector.injectCastDomain(
        instance, provideCastDomainProvider.get());
    return instance;
  }

  private CheckDeepLinkUseCase injectCheckDeepLinkUseCase(CheckDeepLinkUseCase instance) {
    CheckDeepLinkUseCase_MembersInjector.injectDeepLinkDomain(
        instance, provideDeepLinkDomainProvider.get());
    return instance;
  }

  private CheckOnboardingUseCase injectCheckOnboardingUseCase(CheckOnboardingUseCase instance) {
    CheckOnboardingUseCase_MembersInjector.injectOnboardingDomain(
        instance, provideOnboardingDomainProvider.get());
    return instance;
  }

  private TrackOnboardingScreenUseCase injectTrackOnboardingScreenUseCase(
      TrackOnboardingScreenUseCase instance) {
    TrackOnboardingScreenUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackOnboardingSkipClickUseCase injectTrackOnboardingSkipClickUseCase(
      TrackOnboardingSkipClickUseCase instance) {
    TrackOnboardingSkipClickUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackOnboardingContinueClickUseCase injectTrackOnboardingContinueClickUseCase(
      TrackOnboardingContinueClickUseCase instance) {
    TrackOnboardingContinueClickUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Inherited members are set before the subclass's own. This keeps the base-class navigation
   * tracker in place by the time the subclass-specific view-model factory is assigned. New
   * BaseActivity members belong before the OnboardingActivity_MembersInjector call.
   */
  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    OnboardingActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactoryWithParamsOfParamsAndUseCases());
    return instance;
  }

  /**
   * Start and stop cast listening both read provideCastDomainProvider. They work as a pair on the
   * same state only if that provider returns one shared domain object.
   */
  private StartListeningCastStateChangeUseCase injectStartListeningCastStateChangeUseCase(
      StartListeningCastStateChangeUseCase instance) {
    StartListeningCastStateChangeUseCase_MembersInjector.injectCastDomain(
        instance, provideCastDomainProvider.get());
    return instance;
  }

  /**
   * Counterpart of the start method above. A change to which domain the start use case receives
   * must be mirrored here.
   */
  private StopListeningCastStateChangeUseCase injectStopListeningCastStateChangeUseCase(
      StopListeningCastStateChangeUseCase instance) {
    StopListeningCastStateChangeUseCase_MembersInjector.injectCastDomain(
        instance, provideCastDomainProvider.get());
    return instance;
  }

  private OnPlayServicesUpdateCanceledUseCase injectOnPlayServicesUpdateCanceledUseCase(
      OnPlayServicesUpdateCanceledUseCase instance) {
    OnPlayServicesUpdateCanceledUseCase_MembersInjector.injectPlayServicesDomain(
        instance, providePlayServicesDomainProvider.get());
    return instance;
  }

  /**
   * Java picks an inject overload from the argument's static type, not its runtime class. A
   * subclass passed through a supertype-typed reference gets only the supertype's members set, and
   * a type with no overload here does not compile.
   */
  @Override
  public void inject(OnboardingActivity activity) {
    injectOnboardingActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(StationActivity activity) {
    injectStationActivity(activity);
  }

  @Override
  public void inject(ShowActivity activity) {
    injectShowActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void inject(LocaleSelectActivity activity) {
    injectLocaleSelectActivity(activity);
  }

  @Override
  public void inject(AlarmsActivity activity) {
    injectAlarmsActivity(activity);
  }

  @Override
  public void inject(StandbyActivity activity) {
    injectStandbyActivity(activity);
  }

  @Override
  public void inject(CreditsActivity activity) {
    injectCreditsActivity(activity);
  }

  @Override
  public void inject(NewReleasesActivity activity) {
    injectNewReleasesActivity(activity);
  }

  @Override
  public void inject(DownloadPodcastsActivity activity) {
    injectDownloadPodcastsActivity(activity);
  }

  @Override
  public void inject(CategoryShowsActivity activity) {
    injectCategoryShowsActivity(activity);
  }

  @Override
  public void inject(CategoryDiffusionsActivity activity) {
    injectCategoryDiffusionsActivity(activity);
  }

  @Override
  public void inject(ContactsActivity activity) {
    injectContactsActivity(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  @Override
  public void inject(ExploreFragment fragment) {
    injectExploreFragment(fragment);
  }

  @Override
  public void inject(RadioFragment fragment) {
    injectRadioFragment(fragment);
  }

  @Override
  public void inject(LibraryFragment fragment) {
    injectLibraryFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  /**
   * Views are injected the same way as activities and fragments. Each view receives the members
   * for its own declared type, so a view subclass needs its own overload to get extra members.
   */
  @Override
  public void inject(PlayerView view) {
    injectPlayerView(view);
  }

  @Override
  public void inject(HomePreviewView view) {
    injectHomePreviewView(view);
  }

  @Override
  public void inject(DiffusionView view) {
    injectDiffusionView(view);
  }

  @Override
  public void inject(AppBarLayout view) {
    injectAppBarLayout(view);
  }

  @Override
  public void inject(StationTopShowItemView view) {
    injectStationTopShowItemView(view);
  }

  @Override
  public void inject(DynamicProgressCircleButton view) {
    injectDynamicProgressCircleButton(view);
  }

  @Override
  public void inject(DynamicProgressFloatingActionButton view) {
    injectDynamicProgressFloatingActionButton(view);
  }

  /**
   * Receivers get their members only when inject is called with them. Nothing in this class
   * triggers that call.
   */
  @Override
  public void inject(StandbyStopReceiver receiver) {
    injectStandbyStopReceiver(receiver);
  }

  @Override
  public void inject(AppAlarmCallbackReceiver receiver) {
    injectAppAlarmCallbackReceiver(receiver);
  }

  @Override
  public void inject(AppDownloadPodcastActionsReceiver receiver) {
    injectAppDownloadPodcastActionsReceiver(receiver);
  }

  /**
   * The player service is injected through its own overload like the screens. Its members are set
   * only for the concrete EchoesPlayerService type.
   */
  @Override
  public void inject(EchoesPlayerService service) {
    injectEchoesPlayerService(service);
  }

  /**
   * Unlike the void inject overloads, this returns the same application object it was given, after
   * all nine use-case members are set. Callers may keep using their own reference or the returned
   * one.
   */
  @Override
  public EchoesApplication injectApplication(EchoesApplication application) {
    return injectEchoesApplication(application);
  }
}

/*
 * Builds fully wired MainPresenter objects on request from fifteen providers that are stored at
 * construction. get() passes every stored provider to the static provideInstance, which creates
 * the presenter with its no-argument constructor and then sets its fields. The first six values go
 * into fields inherited from the base presenter, through BasePresenter_MembersInjector. The other
 * nine go into MainPresenter's own fields, through MainPresenter_MembersInjector. The create and
 * newMainPresenter entry points let callers get the factory, or a bare presenter, without using
 * the constructor directly.
 */
package com.talviren.radio.talviren.android.screen.main;

import android.content.Context;

import com.talviren.echoes.core.domain.abtest.usecase.ABTestExploreScreenIconUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationLibraryClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationPodcastsClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationRadioClickUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.deeplink.usecase.ManageIntentUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.echoes.core.domain.rgpd.usecase.CheckRgpdUseCase;
import com.talviren.echoes.core.domain.settings.usecase.UpdateBaseHostUseCase;
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase;
import com.talviren.echoes.core.domain.versionchecker.usecase.CheckVersionUseCase;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * The factory keeps no presenter itself, so every get() call goes through provideInstance and
 * constructs a new MainPresenter object. Whether the injected dependencies are shared between
 * presenters depends only on what each provider returns.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * The first six providers, from context through the play-services use case, feed base presenter
   * fields, and the remaining nine feed MainPresenter fields. Adding a dependency means adding a
   * field here, a constructor and create parameter, a provideInstance parameter, and an inject
   * call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  private final Provider<ManageIntentUseCase> manageIntentUseCaseProvider;

  private final Provider<CheckVersionUseCase> checkVersionUseCaseProvider;

  private final Provider<CheckRgpdUseCase> checkRgpdUseCaseProvider;

  private final Provider<UpdateBaseHostUseCase> updateBaseHostUseCaseProvider;

  private final Provider<SyncStationsFromNetworkUseCase> syncStationsFromNetworkUseCaseProvider;

  private final Provider<ABTestExploreScreenIconUseCase> aBTestExploreScreenIconUseCaseProvider;

  private final Provider<TrackBottomNavigationRadioClickUseCase> trackBottomNavigationRadioClickUseCaseProvider;

  private final Provider<TrackBottomNavigationPodcastsClickUseCase> trackBottomNavigationPodcastsClickUseCaseProvider;

  private final Provider<TrackBottomNavigationLibraryClickUseCase> trackBottomNavigationLibraryClickUseCaseProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is created
   * until get() runs.
   */
  public MainPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<ManageIntentUseCase> manageIntentUseCaseProvider,
      Provider<CheckVersionUseCase> checkVersionUseCaseProvider,
      Provider<CheckRgpdUseCase> checkRgpdUseCaseProvider,
      Provider<UpdateBaseHostUseCase> updateBaseHostUseCaseProvider,
      Provider<SyncStationsFromNetworkUseCase> syncStationsFromNetworkUseCaseProvider,
      Provider<ABTestExploreScreenIconUseCase> aBTestExploreScreenIconUseCaseProvider,
      Provider<TrackBottomNavigationRadioClickUseCase> trackBottomNavigationRadioClickUseCaseProvider,
      Provider<TrackBottomNavigationPodcastsClickUseCase> trackBottomNavigationPodcastsClickUseCaseProvider,
      Provider<TrackBottomNavigationLibraryClickUseCase> trackBottomNavigationLibraryClickUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
    this.startListeningCastStateChangeUseCaseProvider = startListeningCastStateChangeUseCaseProvider;
    this.stopListeningCastStateChangeUseCaseProvider = stopListeningCastStateChangeUseCaseProvider;
    this.onPlayServicesUpdateCanceledUseCaseProvider = onPlayServicesUpdateCanceledUseCaseProvider;
    this.manageIntentUseCaseProvider = manageIntentUseCaseProvider;
    this.checkVersionUseCaseProvider = checkVersionUseCaseProvider;
    this.checkRgpdUseCaseProvider = checkRgpdUseCaseProvider;
    this.updateBaseHostUseCaseProvider = updateBaseHostUseCaseProvider;
    this.syncStationsFromNetworkUseCaseProvider = syncStationsFromNetworkUseCaseProvider;
    this.aBTestExploreScreenIconUseCaseProvider = aBTestExploreScreenIconUseCaseProvider;
    this.trackBottomNavigationRadioClickUseCaseProvider = trackBottomNavigationRadioClickUseCaseProvider;
    this.trackBottomNavigationPodcastsClickUseCaseProvider = trackBottomNavigationPodcastsClickUseCaseProvider;
    this.trackBottomNavigationLibraryClickUseCaseProvider = trackBottomNavigationLibraryClickUseCaseProvider;
  }

  /**
   * Each call asks all fifteen providers once more for values; the factory keeps nothing from an
   * earlier call.
   */
  @Override
  public MainPresenter get() {
    // The arguments follow the parameter order of provideInstance, and each position has its own
    // Provider type.
    return provideInstance(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, manageIntentUseCaseProvider, checkVersionUseCaseProvider, checkRgpdUseCaseProvider, updateBaseHostUseCaseProvider, syncStationsFromNetworkUseCaseProvider, aBTestExploreScreenIconUseCaseProvider, trackBottomNavigationRadioClickUseCaseProvider, trackBottomNavigationPodcastsClickUseCaseProvider, trackBottomNavigationLibraryClickUseCaseProvider);
  }

  /**
   * Static so that code holding providers can build a presenter without first creating a factory
   * object.
   */
  public static MainPresenter provideInstance(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<ManageIntentUseCase> manageIntentUseCaseProvider,
      Provider<CheckVersionUseCase> checkVersionUseCaseProvider,
      Provider<CheckRgpdUseCase> checkRgpdUseCaseProvider,
      Provider<UpdateBaseHostUseCase> updateBaseHostUseCaseProvider,
      Provider<SyncStationsFromNetworkUseCase> syncStationsFromNetworkUseCaseProvider,
      Provider<ABTestExploreScreenIconUseCase> aBTestExploreScreenIconUseCaseProvider,
      Provider<TrackBottomNavigationRadioClickUseCase> trackBottomNavigationRadioClickUseCaseProvider,
      Provider<TrackBottomNavigationPodcastsClickUseCase> trackBottomNavigationPodcastsClickUseCaseProvider,
      Provider<TrackBottomNavigationLibraryClickUseCase> trackBottomNavigationLibraryClickUseCaseProvider) {
    // The presenter is built with its no-argument constructor, and every dependency is then set as
    // a field. Until the steps below finish, the instance's fields are not yet set by this method.
    MainPresenter instance = new MainPresenter();
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The create-menu, start-listening and stop-listening cast-state use cases are separate
    // objects, each fetched from its own provider.
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // From here on, the targets are fields declared on MainPresenter, set through its own members
    // injector rather than the base one.
    MainPresenter_MembersInjector.injectManageIntentUseCase(instance, manageIntentUseCaseProvider.get());
    MainPresenter_MembersInjector.injectCheckVersionUseCase(instance, checkVersionUseCaseProvider.get());
    MainPresenter_MembersInjector.injectCheckRgpdUseCase(instance, checkRgpdUseCaseProvider.get());
    MainPresenter_MembersInjector.injectUpdateBaseHostUseCase(instance, updateBaseHostUseCaseProvider.get());
    MainPresenter_MembersInjector.injectSyncStationsFromNetworkUseCase(instance, syncStationsFromNetworkUseCaseProvider.get());
    // The explore-screen icon use case is set among the subclass fields, next to the intent,
    // version, rgpd, base-host and station-sync use cases above it.
    MainPresenter_MembersInjector.injectABTestExploreScreenIconUseCase(instance, aBTestExploreScreenIconUseCaseProvider.get());
    // The radio, podcasts and library click trackers are three distinct use case types, each with
    // its own provider.
    MainPresenter_MembersInjector.injectTrackBottomNavigationRadioClickUseCase(instance, trackBottomNavigationRadioClickUseCaseProvider.get());
    MainPresenter_MembersInjector.injectTrackBottomNavigationPodcastsClickUseCase(instance, trackBottomNavigationPodcastsClickUseCaseProvider.get());
    MainPresenter_MembersInjector.injectTrackBottomNavigationLibraryClickUseCase(instance, trackBottomNavigationLibraryClickUseCaseProvider.get());
    // At this point all fifteen fields have been set exactly once, each with a single get() result
    // from its provider.
    return instance;
  }

  /**
   * Static entry point that only forwards its arguments, in the same order, to the constructor;
   * the providers are stored and none of them is called here.
   */
  public static MainPresenter_Factory create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<ManageIntentUseCase> manageIntentUseCaseProvider,
      Provider<CheckVersionUseCase> checkVersionUseCaseProvider,
      Provider<CheckRgpdUseCase> checkRgpdUseCaseProvider,
      Provider<UpdateBaseHostUseCase> updateBaseHostUseCaseProvider,
      Provider<SyncStationsFromNetworkUseCase> syncStationsFromNetworkUseCaseProvider,
      Provider<ABTestExploreScreenIconUseCase> aBTestExploreScreenIconUseCaseProvider,
      Provider<TrackBottomNavigationRadioClickUseCase> trackBottomNavigationRadioClickUseCaseProvider,
      Provider<TrackBottomNavigationPodcastsClickUseCase> trackBottomNavigationPodcastsClickUseCaseProvider,
      Provider<TrackBottomNavigationLibraryClickUseCase> trackBottomNavigationLibraryClickUseCaseProvider) {
    return new MainPresenter_Factory(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, manageIntentUseCaseProvider, checkVersionUseCaseProvider, checkRgpdUseCaseProvider, updateBaseHostUseCaseProvider, syncStationsFromNetworkUseCaseProvider, aBTestExploreScreenIconUseCaseProvider, trackBottomNavigationRadioClickUseCaseProvider, trackBottomNavigationPodcastsClickUseCaseProvider, trackBottomNavigationLibraryClickUseCaseProvider);
  }

  /**
   * Returns a presenter with only its constructor run; none of the fifteen fields listed above is
   * set by this method, so the caller must inject them before use.
   */
  public static MainPresenter newMainPresenter() {
    return new MainPresenter();
  }
}

/*
 * Fills the dependency fields of an already constructed MainPresenter from fifteen Provider
 * objects held by the injector. The providers arrive through the constructor or through the
 * equivalent static create, and are read only later, when injectMembers calls get on each one and
 * passes the result to a setter. The first six values go to fields declared for the base presenter
 * and are set through BasePresenter_MembersInjector. The other nine go to MainPresenter's own
 * fields through the static inject methods below. Those methods can also be called on their own to
 * set one field without a provider.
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

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * The injector keeps no state beyond its providers, so one injector can fill any number of
 * presenters. Each call to injectMembers asks every provider again for a value.
 */
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  /**
   * The first six providers feed base presenter fields through BasePresenter_MembersInjector. The
   * remaining nine feed fields that belong to MainPresenter alone.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  /**
   * From here on, each provider is paired with one static inject method in this class, which
   * writes the matching MainPresenter field.
   */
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
   * Stores the providers without calling them, so building the injector creates no use case. A
   * null provider fails only later, with a NullPointerException at its get call in injectMembers.
   * The parameters are positional, but each has a distinct type argument, so passing two of them
   * in the wrong slots does not compile.
   */
  public MainPresenter_MembersInjector(
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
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
   * Static entry point that only calls the constructor with the same fifteen providers in the same
   * order. It returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<MainPresenter> create(Provider<Context> contextProvider,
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
    return new MainPresenter_MembersInjector(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, manageIntentUseCaseProvider, checkVersionUseCaseProvider, checkRgpdUseCaseProvider, updateBaseHostUseCaseProvider, syncStationsFromNetworkUseCaseProvider, aBTestExploreScreenIconUseCaseProvider, trackBottomNavigationRadioClickUseCaseProvider, trackBottomNavigationPodcastsClickUseCaseProvider, trackBottomNavigationLibraryClickUseCaseProvider);
  }

  /**
   * Sets all fifteen fields on the given presenter and calls get on each provider exactly once, in
   * declaration order: the six base presenter fields first, then MainPresenter's own nine. The
   * presenter is not created here, so it must already exist.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    // Base presenter fields go through BasePresenter_MembersInjector rather than being assigned
    // here, so the access rules for those fields stay with the base presenter's injector.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // From here, each value is written by one of this class's own static methods, which assign the
    // MainPresenter field directly. Those fields therefore cannot be private.
    injectManageIntentUseCase(instance, manageIntentUseCaseProvider.get());
    // If any provider's get throws, the exception leaves injectMembers with the earlier fields
    // already written and the later ones unchanged. Nothing rolls back the partial injection.
    injectCheckVersionUseCase(instance, checkVersionUseCaseProvider.get());
    injectCheckRgpdUseCase(instance, checkRgpdUseCaseProvider.get());
    injectUpdateBaseHostUseCase(instance, updateBaseHostUseCaseProvider.get());
    injectSyncStationsFromNetworkUseCase(instance, syncStationsFromNetworkUseCaseProvider.get());
    injectABTestExploreScreenIconUseCase(instance, aBTestExploreScreenIconUseCaseProvider.get());
    injectTrackBottomNavigationRadioClickUseCase(instance, trackBottomNavigationRadioClickUseCaseProvider.get());
    injectTrackBottomNavigationPodcastsClickUseCase(instance, trackBottomNavigationPodcastsClickUseCaseProvider.get());
    // This is the last assignment. Once it returns, all fifteen fields have been written, and code
    // that runs after injection can rely on that.
    injectTrackBottomNavigationLibraryClickUseCase(instance, trackBottomNavigationLibraryClickUseCaseProvider.get());
  }

  /**
   * Writes the value straight into the presenter's field with no check, so null is stored as given
   * and any earlier value is overwritten. The eight static inject methods below follow the same
   * pattern for their own fields.
   */
  public static void injectManageIntentUseCase(MainPresenter instance,
      ManageIntentUseCase manageIntentUseCase) {
    instance.manageIntentUseCase = manageIntentUseCase;
  }

  public static void injectCheckVersionUseCase(MainPresenter instance,
      CheckVersionUseCase checkVersionUseCase) {
    instance.checkVersionUseCase = checkVersionUseCase;
  }

  public static void injectCheckRgpdUseCase(MainPresenter instance,
      CheckRgpdUseCase checkRgpdUseCase) {
    instance.checkRgpdUseCase = checkRgpdUseCase;
  }

  public static void injectUpdateBaseHostUseCase(MainPresenter instance,
      UpdateBaseHostUseCase updateBaseHostUseCase) {
    instance.updateBaseHostUseCase = updateBaseHostUseCase;
  }

  public static void injectSyncStationsFromNetworkUseCase(MainPresenter instance,
      SyncStationsFromNetworkUseCase syncStationsFromNetworkUseCase) {
    instance.syncStationsFromNetworkUseCase = syncStationsFromNetworkUseCase;
  }

  public static void injectABTestExploreScreenIconUseCase(MainPresenter instance,
      ABTestExploreScreenIconUseCase aBTestExploreScreenIconUseCase) {
    instance.aBTestExploreScreenIconUseCase = aBTestExploreScreenIconUseCase;
  }

  public static void injectTrackBottomNavigationRadioClickUseCase(MainPresenter instance,
      TrackBottomNavigationRadioClickUseCase trackBottomNavigationRadioClickUseCase) {
    instance.trackBottomNavigationRadioClickUseCase = trackBottomNavigationRadioClickUseCase;
  }

  public static void injectTrackBottomNavigationPodcastsClickUseCase(MainPresenter instance,
      TrackBottomNavigationPodcastsClickUseCase trackBottomNavigationPodcastsClickUseCase) {
    instance.trackBottomNavigationPodcastsClickUseCase = trackBottomNavigationPodcastsClickUseCase;
  }

  public static void injectTrackBottomNavigationLibraryClickUseCase(MainPresenter instance,
      TrackBottomNavigationLibraryClickUseCase trackBottomNavigationLibraryClickUseCase) {
    instance.trackBottomNavigationLibraryClickUseCase = trackBottomNavigationLibraryClickUseCase;
  }
}

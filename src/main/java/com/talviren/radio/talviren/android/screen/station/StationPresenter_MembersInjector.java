/*
 * Sets the dependency fields of an already constructed StationPresenter. The injector keeps one
 * Provider per dependency and queries none of them until injectMembers runs. At that point it
 * calls get() on each provider in a fixed order and hands the value to a static setter. The first
 * six values go through BasePresenter_MembersInjector's static helpers. The other eight go through
 * this class's own public static inject methods, which assign the presenter's fields directly and
 * can also be called on their own.
 */
package com.talviren.radio.talviren.android.screen.station;

import android.content.Context;

import com.talviren.echoes.core.domain.analytic.usecase.TrackStationSeeMoreShowsClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationShowReadMoreClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.station.data.StationDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StationPresenter_MembersInjector implements MembersInjector<StationPresenter> {
  /**
   * Each provider field is kept exactly as passed in and is read only inside injectMembers, so
   * building the injector resolves no dependency.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  /**
   * Despite its name, this field holds a Provider of StationDataProvider, not the data provider
   * itself; get() at injection time yields the actual instance.
   */
  private final Provider<StationDataProvider> dataProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  private final Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider;

  private final Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider;

  private final Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationUseCaseProvider;

  private final Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider;

  private final Provider<TrackStationShowReadMoreClickUseCase> trackStationShowReadMoreClickUseCaseProvider;

  private final Provider<TrackStationSeeMoreShowsClickUseCase> trackStationSeeMoreShowsClickUseCaseProvider;

  /**
   * Stores the references without null checks; a null provider is only noticed as a
   * NullPointerException when injectMembers calls get() on it.
   */
  public StationPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<StationDataProvider> dataProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationUseCaseProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider,
      Provider<TrackStationShowReadMoreClickUseCase> trackStationShowReadMoreClickUseCaseProvider,
      Provider<TrackStationSeeMoreShowsClickUseCase> trackStationSeeMoreShowsClickUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
    this.startListeningCastStateChangeUseCaseProvider = startListeningCastStateChangeUseCaseProvider;
    this.stopListeningCastStateChangeUseCaseProvider = stopListeningCastStateChangeUseCaseProvider;
    this.onPlayServicesUpdateCanceledUseCaseProvider = onPlayServicesUpdateCanceledUseCaseProvider;
    this.dataProvider = dataProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
    this.playerLaunchLiveUseCaseProvider = playerLaunchLiveUseCaseProvider;
    this.playerStopLiveUseCaseProvider = playerStopLiveUseCaseProvider;
    this.selectBrandLocaleStationUseCaseProvider = selectBrandLocaleStationUseCaseProvider;
    this.updateFavouriteShowUseCaseProvider = updateFavouriteShowUseCaseProvider;
    this.trackStationShowReadMoreClickUseCaseProvider = trackStationShowReadMoreClickUseCaseProvider;
    this.trackStationSeeMoreShowsClickUseCaseProvider = trackStationSeeMoreShowsClickUseCaseProvider;
  }

  /**
   * Static entry point that returns the injector through the MembersInjector interface. Every
   * parameter has a distinct Provider type, so passing arguments in the wrong order fails to
   * compile rather than crossing dependencies.
   */
  public static MembersInjector<StationPresenter> create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<StationDataProvider> dataProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationUseCaseProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider,
      Provider<TrackStationShowReadMoreClickUseCase> trackStationShowReadMoreClickUseCaseProvider,
      Provider<TrackStationSeeMoreShowsClickUseCase> trackStationSeeMoreShowsClickUseCaseProvider) {
    return new StationPresenter_MembersInjector(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, dataProvider, trackViewScreenUseCaseProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider, selectBrandLocaleStationUseCaseProvider, updateFavouriteShowUseCaseProvider, trackStationShowReadMoreClickUseCaseProvider, trackStationSeeMoreShowsClickUseCaseProvider);
  }

  /**
   * Fills the fields shared with the base presenter first, then the station-specific ones. Calls
   * run strictly in the listed order, so if any get() throws, the fields that come after it stay
   * unset on the instance.
   */
  @Override
  public void injectMembers(StationPresenter instance) {
    // Base-class fields go through BasePresenter_MembersInjector's setters, because this class's
    // own static methods only cover StationPresenter's fields.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // The StationDataProvider injected here only stores its collaborators when constructed; it
    // requests nothing and listens to nothing until start is called on it.
    injectDataProvider(instance, dataProvider.get());
    injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    injectPlayerLaunchLiveUseCase(instance, playerLaunchLiveUseCaseProvider.get());
    injectPlayerStopLiveUseCase(instance, playerStopLiveUseCaseProvider.get());
    injectSelectBrandLocaleStationUseCase(instance, selectBrandLocaleStationUseCaseProvider.get());
    injectUpdateFavouriteShowUseCase(instance, updateFavouriteShowUseCaseProvider.get());
    injectTrackStationShowReadMoreClickUseCase(instance, trackStationShowReadMoreClickUseCaseProvider.get());
    injectTrackStationSeeMoreShowsClickUseCase(instance, trackStationSeeMoreShowsClickUseCaseProvider.get());
  }

  /**
   * Writes straight into the presenter's field, so that field must be visible from this package.
   * The method overwrites any earlier value and accepts null.
   */
  public static void injectDataProvider(StationPresenter instance,
      StationDataProvider dataProvider) {
    instance.dataProvider = dataProvider;
  }

  /**
   * Same direct assignment as the other setters; the presenter receives whatever the provider
   * returned, with no check.
   */
  public static void injectTrackViewScreenUseCase(StationPresenter instance,
      TrackViewScreenUseCase trackViewScreenUseCase) {
    instance.trackViewScreenUseCase = trackViewScreenUseCase;
  }

  public static void injectPlayerLaunchLiveUseCase(StationPresenter instance,
      PlayerLaunchLiveUseCase playerLaunchLiveUseCase) {
    instance.playerLaunchLiveUseCase = playerLaunchLiveUseCase;
  }

  public static void injectPlayerStopLiveUseCase(StationPresenter instance,
      PlayerStopLiveUseCase playerStopLiveUseCase) {
    instance.playerStopLiveUseCase = playerStopLiveUseCase;
  }

  /**
   * Each of these setters can be called independently, so a caller that sets up a presenter by
   * hand can supply only the fields it needs.
   */
  public static void injectSelectBrandLocaleStationUseCase(StationPresenter instance,
      SelectBrandLocaleStationUseCase selectBrandLocaleStationUseCase) {
    instance.selectBrandLocaleStationUseCase = selectBrandLocaleStationUseCase;
  }

  public static void injectUpdateFavouriteShowUseCase(StationPresenter instance,
      UpdateFavouriteShowUseCase updateFavouriteShowUseCase) {
    instance.updateFavouriteShowUseCase = updateFavouriteShowUseCase;
  }

  public static void injectTrackStationShowReadMoreClickUseCase(StationPresenter instance,
      TrackStationShowReadMoreClickUseCase trackStationShowReadMoreClickUseCase) {
    instance.trackStationShowReadMoreClickUseCase = trackStationShowReadMoreClickUseCase;
  }

  /**
   * Last of the station-specific setters; injectMembers calls it after all the others, so this
   * field is the final one filled.
   */
  public static void injectTrackStationSeeMoreShowsClickUseCase(StationPresenter instance,
      TrackStationSeeMoreShowsClickUseCase trackStationSeeMoreShowsClickUseCase) {
    instance.trackStationSeeMoreShowsClickUseCase = trackStationSeeMoreShowsClickUseCase;
  }
}

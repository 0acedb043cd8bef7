/*
 * Dagger factory that builds a StationPresenter by field injection: the presenter is created with
 * its no-argument constructor, then fourteen dependencies are written into it. The first six go
 * through the base presenter injector: context, event bus, the cast-menu use case, the two
 * cast-state listening use cases and the play-services-cancel use case. The other eight go through
 * the station presenter injector. get resolves every provider on each call, so each call yields a
 * separate presenter. create only stores providers, and newStationPresenter returns a bare
 * presenter with nothing injected.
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

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StationPresenter_Factory implements Factory<StationPresenter> {
  /**
   * Every dependency is held as a provider, not a value, so nothing is resolved until get or
   * provideInstance runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  /**
   * Supplies the StationDataProvider, the first of the eight station-specific providers. The
   * fields from here down follow the order provideInstance writes them in.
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
   * Only stores the fourteen providers; none is queried here, so building the factory fetches no
   * dependency.
   */
  public StationPresenter_Factory(Provider<Context> contextProvider,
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
   * Delegates all work to provideInstance with the held providers; every call builds and returns a
   * new presenter.
   */
  @Override
  public StationPresenter get() {
    return provideInstance(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, dataProvider, trackViewScreenUseCaseProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider, selectBrandLocaleStationUseCaseProvider, updateFavouriteShowUseCaseProvider, trackStationShowReadMoreClickUseCaseProvider, trackStationSeeMoreShowsClickUseCaseProvider);
  }

  /**
   * Static so a presenter can be built straight from providers without creating a factory object
   * first.
   */
  public static StationPresenter provideInstance(Provider<Context> contextProvider,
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
    // Created empty; the presenter's injected fields hold their defaults until the writes below
    // run.
    StationPresenter instance = new StationPresenter();
    // Base-class fields are written first, in the same order as their providers are declared.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // Station-specific fields follow. Each provider's get is called once per presenter, so a
    // provider that hands out new objects gives each presenter its own instances.
    StationPresenter_MembersInjector.injectDataProvider(instance, dataProvider.get());
    StationPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    StationPresenter_MembersInjector.injectPlayerLaunchLiveUseCase(instance, playerLaunchLiveUseCaseProvider.get());
    StationPresenter_MembersInjector.injectPlayerStopLiveUseCase(instance, playerStopLiveUseCaseProvider.get());
    StationPresenter_MembersInjector.injectSelectBrandLocaleStationUseCase(instance, selectBrandLocaleStationUseCaseProvider.get());
    StationPresenter_MembersInjector.injectUpdateFavouriteShowUseCase(instance, updateFavouriteShowUseCaseProvider.get());
    StationPresenter_MembersInjector.injectTrackStationShowReadMoreClickUseCase(instance, trackStationShowReadMoreClickUseCaseProvider.get());
    StationPresenter_MembersInjector.injectTrackStationSeeMoreShowsClickUseCase(instance, trackStationSeeMoreShowsClickUseCaseProvider.get());
    // Returned only after all fourteen writes. If any provider's get throws, construction stops
    // there and no presenter is returned.
    return instance;
  }

  /**
   * Static entry point that wraps the providers in a factory without resolving any of them.
   */
  public static StationPresenter_Factory create(Provider<Context> contextProvider,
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
    return new StationPresenter_Factory(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, dataProvider, trackViewScreenUseCaseProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider, selectBrandLocaleStationUseCaseProvider, updateFavouriteShowUseCaseProvider, trackStationShowReadMoreClickUseCaseProvider, trackStationSeeMoreShowsClickUseCaseProvider);
  }

  /**
   * Returns a presenter with all fourteen injected fields left at their defaults; the caller must
   * write them through the injector methods before the presenter is usable.
   */
  public static StationPresenter newStationPresenter() {
    return new StationPresenter();
  }
}

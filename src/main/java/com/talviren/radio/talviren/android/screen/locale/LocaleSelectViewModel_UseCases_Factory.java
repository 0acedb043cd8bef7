/*
 * Holds five providers captured at construction and turns them into a
 * LocaleSelectViewModel.Dependencies on demand. get defers to provideInstance, which calls each
 * provider once per call and passes the results in a fixed order. create offers the same setup as
 * the constructor through a static method. newUseCases skips the providers when the caller already
 * holds the five use cases.
 */
package com.talviren.radio.talviren.android.screen.locale;

import com.talviren.domain.analytic.usecase.TrackLocaleSelectScreenUseCase;
import com.talviren.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase;
import com.talviren.domain.brand.usecase.SelectBrandLocaleStationUseCase;
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase;
import usecase.GetBrandByIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LocaleSelectViewModel.Dependencies around the locale stations use case and the four others
 * the view model takes.
 */
public final class LocaleSelectViewModel_UseCases_Factory implements Factory<LocaleSelectViewModel.Dependencies> {
  /**
   * The five fields keep the providers themselves, so no use case is built until get runs.
   */
  private final Provider<GetBrandLocaleStationsToSelectUseCase> getLocaleStationsProvider;

  private final Provider<TrackLocaleSelectScreenUseCase> trackLocaleSelectScreenProvider;

  private final Provider<GetBrandByIdUseCase> getBrandByIdProvider;

  private final Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationProvider;

  private final Provider<PlayerLaunchLiveUseCase> playerLaunchLiveProvider;

  /**
   * Only stores references; nothing is resolved or checked for null here.
   */
  public LocaleSelectViewModel_UseCases_Factory(
      Provider<GetBrandLocaleStationsToSelectUseCase> getLocaleStationsProvider,
      Provider<TrackLocaleSelectScreenUseCase> trackLocaleSelectScreenProvider,
      Provider<GetBrandByIdUseCase> getBrandByIdProvider,
      Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveProvider) {
    this.getLocaleStationsProvider = getLocaleStationsProvider;
    this.trackLocaleSelectScreenProvider = trackLocaleSelectScreenProvider;
    this.getBrandByIdProvider = getBrandByIdProvider;
    this.selectBrandLocaleStationProvider = selectBrandLocaleStationProvider;
    this.playerLaunchLiveProvider = playerLaunchLiveProvider;
  }

  @Override
  public LocaleSelectViewModel.Dependencies get() {
    // Each call produces a new Dependencies with fresh provider lookups.
    return provideInstance(getLocaleStationsProvider, trackLocaleSelectScreenProvider, getBrandByIdProvider,
        selectBrandLocaleStationProvider, playerLaunchLiveProvider);
  }

  public static LocaleSelectViewModel.Dependencies provideInstance(
      Provider<GetBrandLocaleStationsToSelectUseCase> getLocaleStationsProvider,
      Provider<TrackLocaleSelectScreenUseCase> trackLocaleSelectScreenProvider,
      Provider<GetBrandByIdUseCase> getBrandByIdProvider,
      Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveProvider) {
    // The argument order must match the Dependencies constructor: locale stations, screen
    // tracking, brand lookup, station selection, then live launch. The five types are distinct, so
    // a misordered argument fails to compile.
    return new LocaleSelectViewModel.Dependencies(getLocaleStationsProvider.get(), trackLocaleSelectScreenProvider.get(),
        getBrandByIdProvider.get(), selectBrandLocaleStationProvider.get(), playerLaunchLiveProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same five providers in the same order.
   */
  public static LocaleSelectViewModel_UseCases_Factory create(
      Provider<GetBrandLocaleStationsToSelectUseCase> getLocaleStationsProvider,
      Provider<TrackLocaleSelectScreenUseCase> trackLocaleSelectScreenProvider,
      Provider<GetBrandByIdUseCase> getBrandByIdProvider,
      Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveProvider) {
    return new LocaleSelectViewModel_UseCases_Factory(getLocaleStationsProvider, trackLocaleSelectScreenProvider, getBrandByIdProvider,
        selectBrandLocaleStationProvider, playerLaunchLiveProvider);
  }

  /**
   * Builds Dependencies from use cases that are already resolved.
   */
  public static LocaleSelectViewModel.Dependencies newUseCases(GetBrandLocaleStationsToSelectUseCase getLocaleStations,
      TrackLocaleSelectScreenUseCase trackLocaleSelectScreen, GetBrandByIdUseCase getBrandById,
      SelectBrandLocaleStationUseCase selectBrandLocaleStation, PlayerLaunchLiveUseCase playerLaunchLive) {
    // Same argument order as provideInstance, with no provider calls.
    return new LocaleSelectViewModel.Dependencies(getLocaleStations, trackLocaleSelectScreen, getBrandById,
        selectBrandLocaleStation, playerLaunchLive);
  }
}

/*
 * Builds a fully wired RadioPresenter on each get() call. The factory keeps thirteen providers
 * from construction. provideInstance creates the presenter with its no-argument constructor, then
 * fetches one value per provider and stores it, using BaseFragmentPresenter_MembersInjector for
 * the cast-menu use case and the static setters of RadioPresenter_MembersInjector for the rest.
 * The static create and provideInstance give the same wiring without a factory instance, and
 * newRadioPresenter yields a presenter whose fields are still unset.
 */
package com.talviren.radio.talviren.android.screen.radio;

import android.content.Context;

import com.talviren.echoes.core.domain.analytic.usecase.TrackHomeCardClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShowingUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShownUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase;
import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase;
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;
import com.talviren.radio.talviren.android.screen.base.BaseFragmentPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.home.items.HomeListItemsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * The factory keeps no presenter of its own and nothing here caches the result, so two get() calls
 * give two distinct RadioPresenter objects.
 */
public final class RadioPresenter_Factory implements Factory<RadioPresenter> {
  /**
   * Providers are held, not resolved values, so each dependency is fetched again for every
   * presenter built; each provider's own scope decides whether that value is new or shared.
   */
  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<StartBrandHomeDisplayUseCase> startBrandHomeDisplayUseCaseProvider;

  private final Provider<StopBrandHomeDisplayUseCase> stopBrandHomeDisplayUseCaseProvider;

  private final Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider;

  private final Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider;

  private final Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationUseCaseProvider;

  private final Provider<TrackHomeCardClickUseCase> trackHomeCardClickUseCaseProvider;

  private final Provider<TrackHomePreviewShowingUseCase> trackHomePreviewShowingUseCaseProvider;

  private final Provider<TrackHomePreviewShownUseCase> trackHomePreviewShownUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  /**
   * Despite its name, this is a Provider whose get() yields a HomeListItemsProvider, the last
   * value written into each presenter.
   */
  private final Provider<HomeListItemsProvider> homeListItemsProvider;

  /**
   * Stores the providers without checking them; a null one goes unnoticed here and only fails with
   * NullPointerException when get() calls it.
   */
  public RadioPresenter_Factory(
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<StartBrandHomeDisplayUseCase> startBrandHomeDisplayUseCaseProvider,
      Provider<StopBrandHomeDisplayUseCase> stopBrandHomeDisplayUseCaseProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationUseCaseProvider,
      Provider<TrackHomeCardClickUseCase> trackHomeCardClickUseCaseProvider,
      Provider<TrackHomePreviewShowingUseCase> trackHomePreviewShowingUseCaseProvider,
      Provider<TrackHomePreviewShownUseCase> trackHomePreviewShownUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<HomeListItemsProvider> homeListItemsProvider) {
    this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.startBrandHomeDisplayUseCaseProvider = startBrandHomeDisplayUseCaseProvider;
    this.stopBrandHomeDisplayUseCaseProvider = stopBrandHomeDisplayUseCaseProvider;
    this.playerLaunchLiveUseCaseProvider = playerLaunchLiveUseCaseProvider;
    this.playerStopLiveUseCaseProvider = playerStopLiveUseCaseProvider;
    this.selectBrandLocaleStationUseCaseProvider = selectBrandLocaleStationUseCaseProvider;
    this.trackHomeCardClickUseCaseProvider = trackHomeCardClickUseCaseProvider;
    this.trackHomePreviewShowingUseCaseProvider = trackHomePreviewShowingUseCaseProvider;
    this.trackHomePreviewShownUseCaseProvider = trackHomePreviewShownUseCaseProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
    this.homeListItemsProvider = homeListItemsProvider;
  }

  /**
   * Passes the stored providers straight to provideInstance, so this path and the static one
   * produce identically wired presenters.
   */
  @Override
  public RadioPresenter get() {
    return provideInstance(onCreateNewCastOptionMenuEventUseCaseProvider, contextProvider, eventBusProvider, startBrandHomeDisplayUseCaseProvider, stopBrandHomeDisplayUseCaseProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider, selectBrandLocaleStationUseCaseProvider, trackHomeCardClickUseCaseProvider, trackHomePreviewShowingUseCaseProvider, trackHomePreviewShownUseCaseProvider, trackViewScreenUseCaseProvider, homeListItemsProvider);
  }

  /**
   * Works from any set of providers without a factory object. Values are fetched and assigned in
   * parameter order; if a provider's get() throws, the half-filled presenter is dropped and the
   * exception propagates, so no caller ever receives it.
   */
  public static RadioPresenter provideInstance(
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<StartBrandHomeDisplayUseCase> startBrandHomeDisplayUseCaseProvider,
      Provider<StopBrandHomeDisplayUseCase> stopBrandHomeDisplayUseCaseProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationUseCaseProvider,
      Provider<TrackHomeCardClickUseCase> trackHomeCardClickUseCaseProvider,
      Provider<TrackHomePreviewShowingUseCase> trackHomePreviewShowingUseCaseProvider,
      Provider<TrackHomePreviewShownUseCase> trackHomePreviewShownUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<HomeListItemsProvider> homeListItemsProvider) {
    // The constructor takes no arguments, so every dependency arrives by field assignment
    // afterwards; inside the constructor all these fields are still null.
    RadioPresenter instance = new RadioPresenter();
    // This value goes through the base presenter's injector rather than
    // RadioPresenter_MembersInjector, and it comes first, matching the order used by
    // RadioPresenter_MembersInjector.injectMembers.
    BaseFragmentPresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    // From here on each dependency is set through RadioPresenter_MembersInjector's static setters,
    // the same ones its injectMembers uses, so both paths write identical fields.
    RadioPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    RadioPresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    RadioPresenter_MembersInjector.injectStartBrandHomeDisplayUseCase(instance, startBrandHomeDisplayUseCaseProvider.get());
    RadioPresenter_MembersInjector.injectStopBrandHomeDisplayUseCase(instance, stopBrandHomeDisplayUseCaseProvider.get());
    RadioPresenter_MembersInjector.injectPlayerLaunchLiveUseCase(instance, playerLaunchLiveUseCaseProvider.get());
    RadioPresenter_MembersInjector.injectPlayerStopLiveUseCase(instance, playerStopLiveUseCaseProvider.get());
    RadioPresenter_MembersInjector.injectSelectBrandLocaleStationUseCase(instance, selectBrandLocaleStationUseCaseProvider.get());
    RadioPresenter_MembersInjector.injectTrackHomeCardClickUseCase(instance, trackHomeCardClickUseCaseProvider.get());
    RadioPresenter_MembersInjector.injectTrackHomePreviewShowingUseCase(instance, trackHomePreviewShowingUseCaseProvider.get());
    RadioPresenter_MembersInjector.injectTrackHomePreviewShownUseCase(instance, trackHomePreviewShownUseCaseProvider.get());
    RadioPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    // Last assignment: once it runs, all thirteen fields are set and the presenter is returned.
    RadioPresenter_MembersInjector.injectHomeListItemsProvider(instance, homeListItemsProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor; offers a static entry point that returns the concrete factory
   * type.
   */
  public static RadioPresenter_Factory create(
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<StartBrandHomeDisplayUseCase> startBrandHomeDisplayUseCaseProvider,
      Provider<StopBrandHomeDisplayUseCase> stopBrandHomeDisplayUseCaseProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<SelectBrandLocaleStationUseCase> selectBrandLocaleStationUseCaseProvider,
      Provider<TrackHomeCardClickUseCase> trackHomeCardClickUseCaseProvider,
      Provider<TrackHomePreviewShowingUseCase> trackHomePreviewShowingUseCaseProvider,
      Provider<TrackHomePreviewShownUseCase> trackHomePreviewShownUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<HomeListItemsProvider> homeListItemsProvider) {
    return new RadioPresenter_Factory(onCreateNewCastOptionMenuEventUseCaseProvider, contextProvider, eventBusProvider, startBrandHomeDisplayUseCaseProvider, stopBrandHomeDisplayUseCaseProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider, selectBrandLocaleStationUseCaseProvider, trackHomeCardClickUseCaseProvider, trackHomePreviewShowingUseCaseProvider, trackHomePreviewShownUseCaseProvider, trackViewScreenUseCaseProvider, homeListItemsProvider);
  }

  /**
   * Returns a presenter with no dependencies set; callers must fill them, for example through
   * RadioPresenter_MembersInjector.injectMembers, before using it.
   */
  public static RadioPresenter newRadioPresenter() {
    return new RadioPresenter();
  }
}

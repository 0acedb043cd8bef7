/*
 * Fills the thirteen dependency fields of a RadioPresenter that was built elsewhere. The
 * constructor or create keeps one provider per dependency; injectMembers then asks each provider
 * for a value and stores it, the first through BaseFragmentPresenter_MembersInjector and the rest
 * through this class's static setters. RadioPresenter_Factory.provideInstance calls those same
 * setters after constructing a presenter, so both paths write the same fields in the same order.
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

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no reference to any presenter; one injector can fill any number of instances, each getting
 * values from fresh provider calls.
 */
public final class RadioPresenter_MembersInjector implements MembersInjector<RadioPresenter> {
  /**
   * Of all the providers held here, only this one's value is written through another class's
   * setter; the other twelve use the setters below.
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

  private final Provider<HomeListItemsProvider> homeListItemsProvider;

  /**
   * Keeps the providers without checking them; a null provider surfaces as a NullPointerException
   * when injectMembers runs, not here.
   */
  public RadioPresenter_MembersInjector(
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
   * Static counterpart of the constructor, typed as the MembersInjector interface, so callers need
   * not refer to this class.
   */
  public static MembersInjector<RadioPresenter> create(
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
    return new RadioPresenter_MembersInjector(onCreateNewCastOptionMenuEventUseCaseProvider, contextProvider, eventBusProvider, startBrandHomeDisplayUseCaseProvider, stopBrandHomeDisplayUseCaseProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider, selectBrandLocaleStationUseCaseProvider, trackHomeCardClickUseCaseProvider, trackHomePreviewShowingUseCaseProvider, trackHomePreviewShownUseCaseProvider, trackViewScreenUseCaseProvider, homeListItemsProvider);
  }

  /**
   * Overwrites whatever the fields held, so calling it twice replaces every dependency with new
   * provider results. A null instance fails in the first setter, after the first provider has
   * already been asked for a value.
   */
  @Override
  public void injectMembers(RadioPresenter instance) {
    // Delegated to the base presenter's injector; this is the same call provideInstance makes
    // first, so both paths set this value before the radio-specific ones.
    BaseFragmentPresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    injectContext(instance, contextProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectStartBrandHomeDisplayUseCase(instance, startBrandHomeDisplayUseCaseProvider.get());
    injectStopBrandHomeDisplayUseCase(instance, stopBrandHomeDisplayUseCaseProvider.get());
    injectPlayerLaunchLiveUseCase(instance, playerLaunchLiveUseCaseProvider.get());
    injectPlayerStopLiveUseCase(instance, playerStopLiveUseCaseProvider.get());
    injectSelectBrandLocaleStationUseCase(instance, selectBrandLocaleStationUseCaseProvider.get());
    injectTrackHomeCardClickUseCase(instance, trackHomeCardClickUseCaseProvider.get());
    injectTrackHomePreviewShowingUseCase(instance, trackHomePreviewShowingUseCaseProvider.get());
    injectTrackHomePreviewShownUseCase(instance, trackHomePreviewShownUseCaseProvider.get());
    injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    // Runs last; if an earlier provider throws, the fields assigned before it stay set and the
    // later ones keep their previous values.
    injectHomeListItemsProvider(instance, homeListItemsProvider.get());
  }

  /**
   * These setters write the fields directly, so those fields on RadioPresenter must stay visible
   * to this package; making one private breaks this class and RadioPresenter_Factory alike.
   */
  public static void injectContext(RadioPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * A null argument is stored as is; nothing here checks values, so any null a provider returns
   * reaches the presenter.
   */
  public static void injectEventBus(RadioPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Public and static so that RadioPresenter_Factory.provideInstance can set this field on a
   * presenter it has just constructed, without needing an injector instance.
   */
  public static void injectStartBrandHomeDisplayUseCase(RadioPresenter instance,
      StartBrandHomeDisplayUseCase startBrandHomeDisplayUseCase) {
    instance.startBrandHomeDisplayUseCase = startBrandHomeDisplayUseCase;
  }

  public static void injectStopBrandHomeDisplayUseCase(RadioPresenter instance,
      StopBrandHomeDisplayUseCase stopBrandHomeDisplayUseCase) {
    instance.stopBrandHomeDisplayUseCase = stopBrandHomeDisplayUseCase;
  }

  /**
   * Like every setter here, a second call simply replaces the previously stored use case.
   */
  public static void injectPlayerLaunchLiveUseCase(RadioPresenter instance,
      PlayerLaunchLiveUseCase playerLaunchLiveUseCase) {
    instance.playerLaunchLiveUseCase = playerLaunchLiveUseCase;
  }

  /**
   * The launch and stop use cases are separate fields, each filled from its own provider.
   */
  public static void injectPlayerStopLiveUseCase(RadioPresenter instance,
      PlayerStopLiveUseCase playerStopLiveUseCase) {
    instance.playerStopLiveUseCase = playerStopLiveUseCase;
  }

  public static void injectSelectBrandLocaleStationUseCase(RadioPresenter instance,
      SelectBrandLocaleStationUseCase selectBrandLocaleStationUseCase) {
    instance.selectBrandLocaleStationUseCase = selectBrandLocaleStationUseCase;
  }

  public static void injectTrackHomeCardClickUseCase(RadioPresenter instance,
      TrackHomeCardClickUseCase trackHomeCardClickUseCase) {
    instance.trackHomeCardClickUseCase = trackHomeCardClickUseCase;
  }

  /**
   * The showing and shown tracking use cases have distinct types and fields; swapping these two
   * setters would not compile because the parameter types differ.
   */
  public static void injectTrackHomePreviewShowingUseCase(RadioPresenter instance,
      TrackHomePreviewShowingUseCase trackHomePreviewShowingUseCase) {
    instance.trackHomePreviewShowingUseCase = trackHomePreviewShowingUseCase;
  }

  public static void injectTrackHomePreviewShownUseCase(RadioPresenter instance,
      TrackHomePreviewShownUseCase trackHomePreviewShownUseCase) {
    instance.trackHomePreviewShownUseCase = trackHomePreviewShownUseCase;
  }

  public static void injectTrackViewScreenUseCase(RadioPresenter instance,
      TrackViewScreenUseCase trackViewScreenUseCase) {
    instance.trackViewScreenUseCase = trackViewScreenUseCase;
  }

  /**
   * The parameter is a HomeListItemsProvider object itself, not a javax.inject.Provider, so the
   * presenter holds one object rather than a source of new ones.
   */
  public static void injectHomeListItemsProvider(RadioPresenter instance,
      HomeListItemsProvider homeListItemsProvider) {
    instance.homeListItemsProvider = homeListItemsProvider;
  }
}

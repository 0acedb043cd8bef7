/*
 * Copies dependencies into the fields of a PlayerPresenter: it keeps ten providers and, each time
 * injectMembers runs, takes one value from every provider and assigns it to the matching presenter
 * field. The static inject* helpers each do a single field assignment and can also be called alone
 * with a ready-made value, bypassing the providers. Nothing is resolved when the injector is
 * built; every provider's get() call happens inside injectMembers, once per injected instance.
 */
package com.talviren.radio.talviren.android.screen.player;

import android.content.Context;

import com.talviren.echoes.core.domain.analytic.usecase.TrackOnPlayerExpandUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayerPlayDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerSeekToAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the MembersInjector contract for PlayerPresenter, so field injection can run on a
 * presenter instance that was created elsewhere.
 */
public final class PlayerPresenter_MembersInjector implements MembersInjector<PlayerPresenter> {
  /**
   * Each provider is held unresolved and is only asked for a value inside injectMembers, so what
   * one injection receives depends on that provider's own binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider;

  private final Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider;

  private final Provider<PlayerSeekToAodUseCase> playerSeekToAodUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  private final Provider<TrackOnPlayerExpandUseCase> trackOnPlayerExpandUseCaseProvider;

  private final Provider<TrackPlayerPlayDiffusionClickUseCase> trackPlayerPlayDiffusionClickUseCaseProvider;

  /**
   * Stores the ten providers as given, without calling get() on any of them, so building the
   * injector resolves no dependency.
   */
  public PlayerPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<PlayerSeekToAodUseCase> playerSeekToAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<TrackOnPlayerExpandUseCase> trackOnPlayerExpandUseCaseProvider,
      Provider<TrackPlayerPlayDiffusionClickUseCase> trackPlayerPlayDiffusionClickUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.playerLaunchLiveUseCaseProvider = playerLaunchLiveUseCaseProvider;
    this.playerStopLiveUseCaseProvider = playerStopLiveUseCaseProvider;
    this.playerLaunchAodUseCaseProvider = playerLaunchAodUseCaseProvider;
    this.playerPauseAodUseCaseProvider = playerPauseAodUseCaseProvider;
    this.playerSeekToAodUseCaseProvider = playerSeekToAodUseCaseProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
    this.trackOnPlayerExpandUseCaseProvider = trackOnPlayerExpandUseCaseProvider;
    this.trackPlayerPlayDiffusionClickUseCaseProvider = trackPlayerPlayDiffusionClickUseCaseProvider;
  }

  /**
   * Static factory that builds the injector from the same ten providers in the same order as the
   * constructor.
   */
  public static MembersInjector<PlayerPresenter> create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<PlayerSeekToAodUseCase> playerSeekToAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<TrackOnPlayerExpandUseCase> trackOnPlayerExpandUseCaseProvider,
      Provider<TrackPlayerPlayDiffusionClickUseCase> trackPlayerPlayDiffusionClickUseCaseProvider) {
    return new PlayerPresenter_MembersInjector(contextProvider, eventBusProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, playerSeekToAodUseCaseProvider, trackViewScreenUseCaseProvider, trackOnPlayerExpandUseCaseProvider, trackPlayerPlayDiffusionClickUseCaseProvider);
  }

  /**
   * Fields are set in a fixed order, from context first to the diffusion-click tracker last, with
   * one get() call per provider per call. If a provider throws, the fields assigned before it stay
   * set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(PlayerPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPlayerLaunchLiveUseCase(instance, playerLaunchLiveUseCaseProvider.get());
    injectPlayerStopLiveUseCase(instance, playerStopLiveUseCaseProvider.get());
    injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    injectPlayerSeekToAodUseCase(instance, playerSeekToAodUseCaseProvider.get());
    injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    injectTrackOnPlayerExpandUseCase(instance, trackOnPlayerExpandUseCaseProvider.get());
    injectTrackPlayerPlayDiffusionClickUseCase(instance, trackPlayerPlayDiffusionClickUseCaseProvider.get());
  }

  /**
   * Writes straight to the presenter's field, which the language only allows because that field is
   * not private and this class shares the presenter's package.
   */
  public static void injectContext(PlayerPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * Assigns the event bus with no null check, so whatever the caller passes, including null, is
   * stored.
   */
  public static void injectEventBus(PlayerPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Sets the use case the presenter uses to launch live playback.
   */
  public static void injectPlayerLaunchLiveUseCase(PlayerPresenter instance,
      PlayerLaunchLiveUseCase playerLaunchLiveUseCase) {
    instance.playerLaunchLiveUseCase = playerLaunchLiveUseCase;
  }

  public static void injectPlayerStopLiveUseCase(PlayerPresenter instance,
      PlayerStopLiveUseCase playerStopLiveUseCase) {
    instance.playerStopLiveUseCase = playerStopLiveUseCase;
  }

  /**
   * Sets the use case the presenter uses to launch on-demand playback, next to the pause and seek
   * ones below.
   */
  public static void injectPlayerLaunchAodUseCase(PlayerPresenter instance,
      PlayerLaunchAodUseCase playerLaunchAodUseCase) {
    instance.playerLaunchAodUseCase = playerLaunchAodUseCase;
  }

  public static void injectPlayerPauseAodUseCase(PlayerPresenter instance,
      PlayerPauseAodUseCase playerPauseAodUseCase) {
    instance.playerPauseAodUseCase = playerPauseAodUseCase;
  }

  public static void injectPlayerSeekToAodUseCase(PlayerPresenter instance,
      PlayerSeekToAodUseCase playerSeekToAodUseCase) {
    instance.playerSeekToAodUseCase = playerSeekToAodUseCase;
  }

  /**
   * The three tracking setters that follow feed the presenter's analytics use cases in the same
   * direct way.
   */
  public static void injectTrackViewScreenUseCase(PlayerPresenter instance,
      TrackViewScreenUseCase trackViewScreenUseCase) {
    instance.trackViewScreenUseCase = trackViewScreenUseCase;
  }

  public static void injectTrackOnPlayerExpandUseCase(PlayerPresenter instance,
      TrackOnPlayerExpandUseCase trackOnPlayerExpandUseCase) {
    instance.trackOnPlayerExpandUseCase = trackOnPlayerExpandUseCase;
  }

  /**
   * Final assignment in the injectMembers sequence.
   */
  public static void injectTrackPlayerPlayDiffusionClickUseCase(PlayerPresenter instance,
      TrackPlayerPlayDiffusionClickUseCase trackPlayerPlayDiffusionClickUseCase) {
    instance.trackPlayerPlayDiffusionClickUseCase = trackPlayerPlayDiffusionClickUseCase;
  }
}

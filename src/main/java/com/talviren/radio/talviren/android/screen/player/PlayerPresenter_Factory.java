/*
 * Builds PlayerPresenter instances for Dagger from ten providers, one per injected field. get()
 * and the static provideInstance create a presenter with the no-argument constructor. They then
 * take one value from each provider and pass it to the matching PlayerPresenter_MembersInjector
 * method. create() only wraps the providers in a factory, and newPlayerPresenter() skips injection
 * entirely.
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

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  /**
   * Providers are stored, not resolved; each get() asks every one of them again. Whether the
   * presenter shares a bus or use case with other objects depends on what those providers return.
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
   * Argument order here must match the calls in get() and create(). Each parameter has a distinct
   * Provider type, so a swapped argument fails to compile.
   */
  public PlayerPresenter_Factory(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<PlayerSeekToAodUseCase> playerSeekToAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<TrackOnPlayerExpandUseCase> trackOnPlayerExpandUseCaseProvider,
      Provider<TrackPlayerPlayDiffusionClickUseCase> trackPlayerPlayDiffusionClickUseCaseProvider) {
    // Plain assignments; no provider is called while the factory is constructed.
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

  @Override
  public PlayerPresenter get() {
    // No caching happens here: every call builds and injects a new presenter.
    return provideInstance(contextProvider, eventBusProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, playerSeekToAodUseCaseProvider, trackViewScreenUseCaseProvider, trackOnPlayerExpandUseCaseProvider, trackPlayerPlayDiffusionClickUseCaseProvider);
  }

  public static PlayerPresenter provideInstance(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<PlayerSeekToAodUseCase> playerSeekToAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<TrackOnPlayerExpandUseCase> trackOnPlayerExpandUseCaseProvider,
      Provider<TrackPlayerPlayDiffusionClickUseCase> trackPlayerPlayDiffusionClickUseCaseProvider) {
    // Fields are filled after construction, since the constructor takes no arguments. The
    // presenter should not be started before this finishes, because start() reads context and
    // eventBus.
    PlayerPresenter instance = new PlayerPresenter();
    // Each provider is asked exactly once per instance. If one throws, the partly injected
    // presenter is never returned.
    PlayerPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PlayerPresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    PlayerPresenter_MembersInjector.injectPlayerLaunchLiveUseCase(instance, playerLaunchLiveUseCaseProvider.get());
    PlayerPresenter_MembersInjector.injectPlayerStopLiveUseCase(instance, playerStopLiveUseCaseProvider.get());
    PlayerPresenter_MembersInjector.injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    PlayerPresenter_MembersInjector.injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    PlayerPresenter_MembersInjector.injectPlayerSeekToAodUseCase(instance, playerSeekToAodUseCaseProvider.get());
    PlayerPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    PlayerPresenter_MembersInjector.injectTrackOnPlayerExpandUseCase(instance, trackOnPlayerExpandUseCaseProvider.get());
    PlayerPresenter_MembersInjector.injectTrackPlayerPlayDiffusionClickUseCase(instance, trackPlayerPlayDiffusionClickUseCaseProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static PlayerPresenter_Factory create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
      Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<PlayerSeekToAodUseCase> playerSeekToAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<TrackOnPlayerExpandUseCase> trackOnPlayerExpandUseCaseProvider,
      Provider<TrackPlayerPlayDiffusionClickUseCase> trackPlayerPlayDiffusionClickUseCaseProvider) {
    return new PlayerPresenter_Factory(contextProvider, eventBusProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, playerSeekToAodUseCaseProvider, trackViewScreenUseCaseProvider, trackOnPlayerExpandUseCaseProvider, trackPlayerPlayDiffusionClickUseCaseProvider);
  }

  /**
   * Returns a presenter with every injected field still null, so the caller must inject them
   * before start(), which reads context and eventBus.
   */
  public static PlayerPresenter newPlayerPresenter() {
    return new PlayerPresenter();
  }
}

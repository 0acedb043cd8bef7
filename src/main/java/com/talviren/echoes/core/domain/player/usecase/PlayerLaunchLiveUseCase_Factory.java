/*
 * Dagger factory for PlayerLaunchLiveUseCase that first constructs it with an EventBus from
 * eventBusProvider, then has PlayerLaunchLiveUseCase_MembersInjector fill the PlayerDomain field
 * from playerDomainProvider. get and the static provideInstance share this path, so each call
 * returns a separate instance and queries both providers.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerLaunchLiveUseCase_Factory implements Factory<PlayerLaunchLiveUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerLaunchLiveUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.playerDomainProvider = playerDomainProvider;
  }

  @Override
  public PlayerLaunchLiveUseCase get() {
    return provideInstance(eventBusProvider, playerDomainProvider);
  }

  public static PlayerLaunchLiveUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    PlayerLaunchLiveUseCase instance = newPlayerLaunchLiveUseCase(eventBusProvider.get());
    // Runs after construction because field injection needs the instance; skipping this step
    // leaves playerDomain null.
    PlayerLaunchLiveUseCase_MembersInjector.injectPlayerDomain(instance, playerDomainProvider.get());
    return instance;
  }

  /**
   * Holds the providers without calling them; instances are built only in get.
   */
  public static PlayerLaunchLiveUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerLaunchLiveUseCase_Factory(eventBusProvider, playerDomainProvider);
  }

  public static PlayerLaunchLiveUseCase newPlayerLaunchLiveUseCase(EventBus eventBus) {
    return new PlayerLaunchLiveUseCase(eventBus);
  }
}

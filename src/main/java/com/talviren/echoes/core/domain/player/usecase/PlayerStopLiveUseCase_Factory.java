/*
 * Builds a PlayerStopLiveUseCase for Dagger in two steps. The event bus goes into the constructor,
 * and the player domain is then set on the playerDomain field through
 * PlayerStopLiveUseCase_MembersInjector. The object is therefore fully wired before it is
 * returned. The factory keeps both providers and asks them for values again on each get call.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerStopLiveUseCase_Factory
    implements Factory<PlayerStopLiveUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerStopLiveUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.playerDomainProvider = playerDomainProvider;
  }

  @Override
  public PlayerStopLiveUseCase get() {
    return provideInstance(eventBusProvider, playerDomainProvider);
  }

  /**
   * Construction has to come first, because the field can only be set once an instance exists.
   * Each call reads both providers again, so whether callers share an EventBus or PlayerDomain
   * depends only on those providers.
   */
  public static PlayerStopLiveUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    PlayerStopLiveUseCase instance = new PlayerStopLiveUseCase(eventBusProvider.get());
    PlayerStopLiveUseCase_MembersInjector.injectPlayerDomain(instance, playerDomainProvider.get());
    return instance;
  }

  public static PlayerStopLiveUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerStopLiveUseCase_Factory(eventBusProvider, playerDomainProvider);
  }

  /**
   * Only the constructor runs here, so playerDomain stays unset until something injects it
   * separately.
   */
  public static PlayerStopLiveUseCase newPlayerStopLiveUseCase(EventBus eventBus) {
    return new PlayerStopLiveUseCase(eventBus);
  }
}

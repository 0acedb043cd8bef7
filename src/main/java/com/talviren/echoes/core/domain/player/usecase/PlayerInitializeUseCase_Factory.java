/*
 * Dagger factory that builds a PlayerInitializeUseCase in two steps: the constructor receives an
 * EventBus from one provider, then the members injector sets the PlayerDomain field from the
 * other. get delegates to the static provideInstance, so every get call reads both providers again
 * and returns a new use case. Whether those providers hand out shared objects is up to the
 * providers.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerInitializeUseCase_Factory implements Factory<PlayerInitializeUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerInitializeUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.playerDomainProvider = playerDomainProvider;
  }

  @Override
  public PlayerInitializeUseCase get() {
    return provideInstance(eventBusProvider, playerDomainProvider);
  }

  public static PlayerInitializeUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    // Construction must come first, because field injection needs an existing instance.
    PlayerInitializeUseCase instance = newPlayerInitializeUseCase(eventBusProvider.get());
    PlayerInitializeUseCase_MembersInjector.injectPlayerDomain(instance, playerDomainProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; neither is read until get runs.
   */
  public static PlayerInitializeUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerInitializeUseCase_Factory(eventBusProvider, playerDomainProvider);
  }

  public static PlayerInitializeUseCase newPlayerInitializeUseCase(EventBus eventBus) {
    return new PlayerInitializeUseCase(eventBus);
  }
}

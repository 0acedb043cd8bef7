/*
 * Creates PlayerPauseAodUseCase for Dagger in two ordered steps. It is first constructed with an
 * EventBus from eventBusProvider, and then PlayerPauseAodUseCase_MembersInjector injects
 * PlayerDomain from playerDomainProvider. Each get call goes through provideInstance and returns a
 * newly built instance.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerPauseAodUseCase_Factory implements Factory<PlayerPauseAodUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerPauseAodUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.playerDomainProvider = playerDomainProvider;
  }

  @Override
  public PlayerPauseAodUseCase get() {
    return provideInstance(eventBusProvider, playerDomainProvider);
  }

  public static PlayerPauseAodUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    PlayerPauseAodUseCase instance = newPlayerPauseAodUseCase(eventBusProvider.get());
    // Needs the built instance, so it cannot run before the constructor.
    PlayerPauseAodUseCase_MembersInjector.injectPlayerDomain(instance, playerDomainProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; nothing is read until get is called.
   */
  public static PlayerPauseAodUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerPauseAodUseCase_Factory(eventBusProvider, playerDomainProvider);
  }

  /**
   * Covers only the constructor step, so the returned object still has a null playerDomain.
   */
  public static PlayerPauseAodUseCase newPlayerPauseAodUseCase(EventBus eventBus) {
    return new PlayerPauseAodUseCase(eventBus);
  }
}

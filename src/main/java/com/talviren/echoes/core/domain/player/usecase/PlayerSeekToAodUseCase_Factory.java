/*
 * Builds PlayerSeekToAodUseCase for Dagger. The EventBus from eventBusProvider goes to the
 * constructor, after which PlayerSeekToAodUseCase_MembersInjector sets the PlayerDomain field from
 * playerDomainProvider. get forwards to provideInstance, so each call constructs a new use case
 * and reads both providers once.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerSeekToAodUseCase_Factory implements Factory<PlayerSeekToAodUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerSeekToAodUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.playerDomainProvider = playerDomainProvider;
  }

  @Override
  public PlayerSeekToAodUseCase get() {
    return provideInstance(eventBusProvider, playerDomainProvider);
  }

  public static PlayerSeekToAodUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    PlayerSeekToAodUseCase instance = newPlayerSeekToAodUseCase(eventBusProvider.get());
    // Must follow construction, because it writes a field of the built instance.
    PlayerSeekToAodUseCase_MembersInjector.injectPlayerDomain(instance, playerDomainProvider.get());
    return instance;
  }

  /**
   * Static creator that keeps the providers without reading them.
   */
  public static PlayerSeekToAodUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerSeekToAodUseCase_Factory(eventBusProvider, playerDomainProvider);
  }

  /**
   * Skips field injection, so playerDomain stays null on the result.
   */
  public static PlayerSeekToAodUseCase newPlayerSeekToAodUseCase(EventBus eventBus) {
    return new PlayerSeekToAodUseCase(eventBus);
  }
}

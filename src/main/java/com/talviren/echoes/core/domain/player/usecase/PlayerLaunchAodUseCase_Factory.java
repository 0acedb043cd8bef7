/*
 * Builds PlayerLaunchAodUseCase for Dagger. An EventBus from the first provider goes to the
 * constructor, then PlayerLaunchAodUseCase_MembersInjector assigns the PlayerDomain field from the
 * second. Both get and provideInstance build a new instance each time and read each provider once
 * per build.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerLaunchAodUseCase_Factory implements Factory<PlayerLaunchAodUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerLaunchAodUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.playerDomainProvider = playerDomainProvider;
  }

  @Override
  public PlayerLaunchAodUseCase get() {
    return provideInstance(eventBusProvider, playerDomainProvider);
  }

  public static PlayerLaunchAodUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    // The object must exist before its field can be injected, so this order is required.
    PlayerLaunchAodUseCase instance = newPlayerLaunchAodUseCase(eventBusProvider.get());
    PlayerLaunchAodUseCase_MembersInjector.injectPlayerDomain(instance, playerDomainProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; nothing is built until get is called.
   */
  public static PlayerLaunchAodUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerLaunchAodUseCase_Factory(eventBusProvider, playerDomainProvider);
  }

  public static PlayerLaunchAodUseCase newPlayerLaunchAodUseCase(EventBus eventBus) {
    return new PlayerLaunchAodUseCase(eventBus);
  }
}

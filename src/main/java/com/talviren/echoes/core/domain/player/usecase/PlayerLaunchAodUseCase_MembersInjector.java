/*
 * Assigns PlayerDomain to the public field of a PlayerLaunchAodUseCase. injectMembers uses the
 * stored provider, and the static injectPlayerDomain uses a given value; the factory takes the
 * static path.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerLaunchAodUseCase_MembersInjector implements MembersInjector<PlayerLaunchAodUseCase> {
  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerLaunchAodUseCase_MembersInjector(Provider<PlayerDomain> playerDomainProvider) {
    this.playerDomainProvider = playerDomainProvider;
  }

  public static MembersInjector<PlayerLaunchAodUseCase> create(
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerLaunchAodUseCase_MembersInjector(playerDomainProvider);
  }

  @Override
  public void injectMembers(PlayerLaunchAodUseCase instance) {
    // Calls the provider on every injection rather than caching its result.
    injectPlayerDomain(instance, playerDomainProvider.get());
  }

  public static void injectPlayerDomain(PlayerLaunchAodUseCase instance,
      PlayerDomain playerDomain) {
    // Any earlier value is replaced.
    instance.playerDomain = playerDomain;
  }
}

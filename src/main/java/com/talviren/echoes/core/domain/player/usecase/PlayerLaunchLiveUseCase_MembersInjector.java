/*
 * Fills the PlayerDomain field of a PlayerLaunchLiveUseCase. injectMembers reads the stored
 * provider, and the static injectPlayerDomain takes a value directly; the factory uses the static
 * method.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerLaunchLiveUseCase_MembersInjector implements MembersInjector<PlayerLaunchLiveUseCase> {
  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerLaunchLiveUseCase_MembersInjector(Provider<PlayerDomain> playerDomainProvider) {
    this.playerDomainProvider = playerDomainProvider;
  }

  public static MembersInjector<PlayerLaunchLiveUseCase> create(
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerLaunchLiveUseCase_MembersInjector(playerDomainProvider);
  }

  @Override
  public void injectMembers(PlayerLaunchLiveUseCase instance) {
    // Each call asks the provider again instead of reusing an earlier result.
    injectPlayerDomain(instance, playerDomainProvider.get());
  }

  public static void injectPlayerDomain(PlayerLaunchLiveUseCase instance,
      PlayerDomain playerDomain) {
    // Replaces any value set before.
    instance.playerDomain = playerDomain;
  }
}

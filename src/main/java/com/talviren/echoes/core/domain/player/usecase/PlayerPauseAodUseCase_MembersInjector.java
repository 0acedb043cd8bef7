/*
 * Sets PlayerDomain on a PlayerPauseAodUseCase in one of two ways. The instance method
 * injectMembers reads the stored provider, while the static injectPlayerDomain takes the value
 * directly and is what the factory calls.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerPauseAodUseCase_MembersInjector implements MembersInjector<PlayerPauseAodUseCase> {
  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerPauseAodUseCase_MembersInjector(Provider<PlayerDomain> playerDomainProvider) {
    this.playerDomainProvider = playerDomainProvider;
  }

  public static MembersInjector<PlayerPauseAodUseCase> create(
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerPauseAodUseCase_MembersInjector(playerDomainProvider);
  }

  @Override
  public void injectMembers(PlayerPauseAodUseCase instance) {
    // The provider is read on each call; nothing is cached here.
    injectPlayerDomain(instance, playerDomainProvider.get());
  }

  public static void injectPlayerDomain(PlayerPauseAodUseCase instance,
      PlayerDomain playerDomain) {
    instance.playerDomain = playerDomain;
  }
}

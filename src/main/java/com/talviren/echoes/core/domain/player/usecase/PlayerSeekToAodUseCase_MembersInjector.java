/*
 * Assigns the PlayerDomain field of a PlayerSeekToAodUseCase in one of two ways. injectMembers
 * reads the stored provider, and the static injectPlayerDomain, which the factory uses, takes a
 * given value.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerSeekToAodUseCase_MembersInjector implements MembersInjector<PlayerSeekToAodUseCase> {
  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerSeekToAodUseCase_MembersInjector(Provider<PlayerDomain> playerDomainProvider) {
    this.playerDomainProvider = playerDomainProvider;
  }

  public static MembersInjector<PlayerSeekToAodUseCase> create(
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerSeekToAodUseCase_MembersInjector(playerDomainProvider);
  }

  @Override
  public void injectMembers(PlayerSeekToAodUseCase instance) {
    // Each injection reads the provider anew, so the provider's scoping decides whether the same
    // object is reused.
    injectPlayerDomain(instance, playerDomainProvider.get());
  }

  public static void injectPlayerDomain(PlayerSeekToAodUseCase instance,
      PlayerDomain playerDomain) {
    // Overwrites any earlier value.
    instance.playerDomain = playerDomain;
  }
}

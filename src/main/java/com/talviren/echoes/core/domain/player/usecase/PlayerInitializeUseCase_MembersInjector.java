/*
 * Sets the PlayerDomain field on an existing PlayerInitializeUseCase in one of two ways.
 * injectMembers reads the stored provider, while the static injectPlayerDomain takes a value
 * directly and is the path the factory calls.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerInitializeUseCase_MembersInjector implements MembersInjector<PlayerInitializeUseCase> {
  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerInitializeUseCase_MembersInjector(Provider<PlayerDomain> playerDomainProvider) {
    this.playerDomainProvider = playerDomainProvider;
  }

  public static MembersInjector<PlayerInitializeUseCase> create(
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerInitializeUseCase_MembersInjector(playerDomainProvider);
  }

  @Override
  public void injectMembers(PlayerInitializeUseCase instance) {
    // Reads the provider anew on each call, so injecting the same instance twice can assign a
    // different object.
    injectPlayerDomain(instance, playerDomainProvider.get());
  }

  public static void injectPlayerDomain(PlayerInitializeUseCase instance,
      PlayerDomain playerDomain) {
    // Overwrites any earlier value; a null value is written as given.
    instance.playerDomain = playerDomain;
  }
}

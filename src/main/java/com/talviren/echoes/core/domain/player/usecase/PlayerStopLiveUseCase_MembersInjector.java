/*
 * Sets the player domain on a PlayerStopLiveUseCase that already exists. The factory calls the
 * static setter directly with a value it has already obtained. injectMembers serves objects built
 * elsewhere and asks the stored provider for a value each time it runs.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.player.PlayerDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerStopLiveUseCase_MembersInjector implements MembersInjector<PlayerStopLiveUseCase> {
  private final Provider<PlayerDomain> playerDomainProvider;

  public PlayerStopLiveUseCase_MembersInjector(Provider<PlayerDomain> playerDomainProvider) {
    this.playerDomainProvider = playerDomainProvider;
  }

  public static MembersInjector<PlayerStopLiveUseCase> create(
      Provider<PlayerDomain> playerDomainProvider) {
    return new PlayerStopLiveUseCase_MembersInjector(playerDomainProvider);
  }

  @Override
  public void injectMembers(PlayerStopLiveUseCase instance) {
    injectPlayerDomain(instance, playerDomainProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a second call replaces the earlier value.
   */
  public static void injectPlayerDomain(PlayerStopLiveUseCase instance, PlayerDomain playerDomain) {
    instance.playerDomain = playerDomain;
  }
}

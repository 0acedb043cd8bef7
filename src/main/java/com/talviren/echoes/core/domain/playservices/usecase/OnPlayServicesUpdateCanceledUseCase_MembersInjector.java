/*
 * Fills the playServicesDomain field of an existing OnPlayServicesUpdateCanceledUseCase. The
 * factory uses the static injectPlayServicesDomain with a value it has already fetched.
 * injectMembers covers instances created elsewhere, reading the stored provider on every call.
 */
package com.talviren.echoes.core.domain.playservices.usecase;

import com.talviren.echoes.core.domain.playservices.PlayServicesDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnPlayServicesUpdateCanceledUseCase_MembersInjector implements
    MembersInjector<OnPlayServicesUpdateCanceledUseCase> {
  private final Provider<PlayServicesDomain> playServicesDomainProvider;

  public OnPlayServicesUpdateCanceledUseCase_MembersInjector(
      Provider<PlayServicesDomain> playServicesDomainProvider) {
    this.playServicesDomainProvider = playServicesDomainProvider;
  }

  public static MembersInjector<OnPlayServicesUpdateCanceledUseCase> create(
      Provider<PlayServicesDomain> playServicesDomainProvider) {
    return new OnPlayServicesUpdateCanceledUseCase_MembersInjector(playServicesDomainProvider);
  }

  @Override
  public void injectMembers(OnPlayServicesUpdateCanceledUseCase instance) {
    injectPlayServicesDomain(instance, playServicesDomainProvider.get());
  }

  /**
   * Plain field assignment with no null check; calling it again overwrites the previous domain.
   */
  public static void injectPlayServicesDomain(OnPlayServicesUpdateCanceledUseCase instance,
      PlayServicesDomain playServicesDomain) {
    instance.playServicesDomain = playServicesDomain;
  }
}

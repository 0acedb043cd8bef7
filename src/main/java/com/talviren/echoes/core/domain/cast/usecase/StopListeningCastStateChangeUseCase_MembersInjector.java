/*
 * Fills the castDomain field of an existing StopListeningCastStateChangeUseCase. It uses the
 * stored provider through injectMembers, or a given value through the static injectCastDomain,
 * which the factory also calls.
 */
package com.talviren.echoes.core.domain.cast.usecase;

import com.talviren.echoes.core.domain.cast.CastDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopListeningCastStateChangeUseCase_MembersInjector implements MembersInjector<StopListeningCastStateChangeUseCase> {
  private final Provider<CastDomain> castDomainProvider;

  public StopListeningCastStateChangeUseCase_MembersInjector(
      Provider<CastDomain> castDomainProvider) {
    this.castDomainProvider = castDomainProvider;
  }

  public static MembersInjector<StopListeningCastStateChangeUseCase> create(
      Provider<CastDomain> castDomainProvider) {
    return new StopListeningCastStateChangeUseCase_MembersInjector(castDomainProvider);
  }

  @Override
  public void injectMembers(StopListeningCastStateChangeUseCase instance) {
    injectCastDomain(instance, castDomainProvider.get());
  }

  public static void injectCastDomain(StopListeningCastStateChangeUseCase instance,
      CastDomain castDomain) {
    // Plain field assignment, so castDomain must stay non-private and visible from this package.
    instance.castDomain = castDomain;
  }
}

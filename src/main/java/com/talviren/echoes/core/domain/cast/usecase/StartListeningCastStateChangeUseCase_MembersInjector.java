/*
 * Fills the castDomain field of an existing StartListeningCastStateChangeUseCase. It uses the
 * stored provider through injectMembers, or a given value through the static injectCastDomain,
 * which the factory also calls.
 */
package com.talviren.echoes.core.domain.cast.usecase;

import com.talviren.echoes.core.domain.cast.CastDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartListeningCastStateChangeUseCase_MembersInjector implements MembersInjector<StartListeningCastStateChangeUseCase> {
  private final Provider<CastDomain> castDomainProvider;

  public StartListeningCastStateChangeUseCase_MembersInjector(
      Provider<CastDomain> castDomainProvider) {
    this.castDomainProvider = castDomainProvider;
  }

  public static MembersInjector<StartListeningCastStateChangeUseCase> create(
      Provider<CastDomain> castDomainProvider) {
    return new StartListeningCastStateChangeUseCase_MembersInjector(castDomainProvider);
  }

  @Override
  public void injectMembers(StartListeningCastStateChangeUseCase instance) {
    injectCastDomain(instance, castDomainProvider.get());
  }

  public static void injectCastDomain(StartListeningCastStateChangeUseCase instance,
      CastDomain castDomain) {
    // Plain field assignment, so castDomain must stay non-private and visible from this package.
    instance.castDomain = castDomain;
  }
}

/*
 * Fills the castDomain field of an existing OnCreateNewCastOptionMenuEventUseCase. It uses the
 * stored provider through injectMembers, or a given value through the static injectCastDomain,
 * which the factory also calls.
 */
package com.talviren.echoes.core.domain.cast.usecase;

import com.talviren.echoes.core.domain.cast.CastDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnCreateNewCastOptionMenuEventUseCase_MembersInjector implements MembersInjector<OnCreateNewCastOptionMenuEventUseCase> {
  private final Provider<CastDomain> castDomainProvider;

  public OnCreateNewCastOptionMenuEventUseCase_MembersInjector(
      Provider<CastDomain> castDomainProvider) {
    this.castDomainProvider = castDomainProvider;
  }

  public static MembersInjector<OnCreateNewCastOptionMenuEventUseCase> create(
      Provider<CastDomain> castDomainProvider) {
    return new OnCreateNewCastOptionMenuEventUseCase_MembersInjector(castDomainProvider);
  }

  @Override
  public void injectMembers(OnCreateNewCastOptionMenuEventUseCase instance) {
    injectCastDomain(instance, castDomainProvider.get());
  }

  public static void injectCastDomain(OnCreateNewCastOptionMenuEventUseCase instance,
      CastDomain castDomain) {
    // Plain field assignment, so castDomain must stay non-private and visible from this package.
    instance.castDomain = castDomain;
  }
}

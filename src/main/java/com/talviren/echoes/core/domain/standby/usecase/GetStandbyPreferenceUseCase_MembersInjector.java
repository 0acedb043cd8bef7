/*
 * Sets the StandbyDomain field on an already built GetStandbyPreferenceUseCase. This happens
 * either through injectMembers with the held provider or through the static helper that the
 * factory calls right after construction.
 */
package com.talviren.echoes.core.domain.standby.usecase;

import com.talviren.echoes.core.domain.standby.StandbyDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetStandbyPreferenceUseCase_MembersInjector
  implements MembersInjector<GetStandbyPreferenceUseCase> {
  private final Provider<StandbyDomain> standbyDomainProvider;

  public GetStandbyPreferenceUseCase_MembersInjector(
      Provider<StandbyDomain> standbyDomainProvider) {
    this.standbyDomainProvider = standbyDomainProvider;
  }

  public static MembersInjector<GetStandbyPreferenceUseCase> create(
      Provider<StandbyDomain> standbyDomainProvider) {
    return new GetStandbyPreferenceUseCase_MembersInjector(standbyDomainProvider);
  }

  @Override
  public void injectMembers(GetStandbyPreferenceUseCase instance) {
    // The provider is asked again at each call, and the instance keeps whatever object it hands
    // back.
    injectStandbyDomain(instance, standbyDomainProvider.get());
  }

  public static void injectStandbyDomain(
      GetStandbyPreferenceUseCase instance, StandbyDomain standbyDomain) {
    instance.standbyDomain = standbyDomain;
  }
}

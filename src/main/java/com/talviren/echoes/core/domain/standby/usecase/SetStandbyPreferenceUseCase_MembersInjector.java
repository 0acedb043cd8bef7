/*
 * Sets the StandbyDomain field on an already built SetStandbyPreferenceUseCase. This happens
 * either through injectMembers with the held provider or through the static helper that the
 * factory calls right after construction.
 */
package com.talviren.echoes.core.domain.standby.usecase;

import com.talviren.echoes.core.domain.standby.StandbyDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetStandbyPreferenceUseCase_MembersInjector
  implements MembersInjector<SetStandbyPreferenceUseCase> {
  private final Provider<StandbyDomain> standbyDomainProvider;

  public SetStandbyPreferenceUseCase_MembersInjector(
      Provider<StandbyDomain> standbyDomainProvider) {
    this.standbyDomainProvider = standbyDomainProvider;
  }

  public static MembersInjector<SetStandbyPreferenceUseCase> create(
      Provider<StandbyDomain> standbyDomainProvider) {
    return new SetStandbyPreferenceUseCase_MembersInjector(standbyDomainProvider);
  }

  @Override
  public void injectMembers(SetStandbyPreferenceUseCase instance) {
    // The provider is asked again at each call, and the instance keeps whatever object it hands
    // back.
    injectStandbyDomain(instance, standbyDomainProvider.get());
  }

  public static void injectStandbyDomain(
      SetStandbyPreferenceUseCase instance, StandbyDomain standbyDomain) {
    instance.standbyDomain = standbyDomain;
  }
}

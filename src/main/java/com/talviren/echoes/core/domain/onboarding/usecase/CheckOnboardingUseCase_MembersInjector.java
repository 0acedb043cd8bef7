/*
 * Writes the onboardingDomain field of a CheckOnboardingUseCase. injectMembers reads a value from
 * the provider on each call. The static injectOnboardingDomain assigns a given value directly, and
 * the factory calls it right after construction.
 */
package com.talviren.echoes.core.domain.onboarding.usecase;

import com.talviren.echoes.core.domain.onboarding.OnboardingDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckOnboardingUseCase_MembersInjector implements MembersInjector<CheckOnboardingUseCase> {
  private final Provider<OnboardingDomain> onboardingDomainProvider;

  public CheckOnboardingUseCase_MembersInjector(
      Provider<OnboardingDomain> onboardingDomainProvider) {
    this.onboardingDomainProvider = onboardingDomainProvider;
  }

  public static MembersInjector<CheckOnboardingUseCase> create(
      Provider<OnboardingDomain> onboardingDomainProvider) {
    return new CheckOnboardingUseCase_MembersInjector(onboardingDomainProvider);
  }

  @Override
  public void injectMembers(CheckOnboardingUseCase instance) {
    injectOnboardingDomain(instance, onboardingDomainProvider.get());
  }

  public static void injectOnboardingDomain(CheckOnboardingUseCase instance,
      OnboardingDomain onboardingDomain) {
    // The field is assigned directly with no setter, so it must stay visible to this package.
    instance.onboardingDomain = onboardingDomain;
  }
}

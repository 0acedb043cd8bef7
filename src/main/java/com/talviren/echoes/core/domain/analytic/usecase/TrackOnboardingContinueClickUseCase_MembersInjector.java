/*
 * Sets the analyticDomain field of an existing TrackOnboardingContinueClickUseCase from a stored
 * provider. The matching factory calls the static helper directly after construction.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOnboardingContinueClickUseCase_MembersInjector implements MembersInjector<TrackOnboardingContinueClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackOnboardingContinueClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackOnboardingContinueClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackOnboardingContinueClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackOnboardingContinueClickUseCase instance) {
    // Calls the provider on every injection rather than caching a value, so any scoping comes from
    // the provider itself.
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackOnboardingContinueClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // Plain field assignment, which requires analyticDomain to be non-private and in the same
    // package.
    instance.analyticDomain = analyticDomain;
  }
}

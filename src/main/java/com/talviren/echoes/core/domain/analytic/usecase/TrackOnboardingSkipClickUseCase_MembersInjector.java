/*
 * Injects the AnalyticDomain into an existing TrackOnboardingSkipClickUseCase, reading the
 * provider once on each injectMembers call.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOnboardingSkipClickUseCase_MembersInjector implements MembersInjector<TrackOnboardingSkipClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackOnboardingSkipClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackOnboardingSkipClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackOnboardingSkipClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackOnboardingSkipClickUseCase instance) {
    // Because the value comes from provider.get on each call, whether instances share one
    // AnalyticDomain depends on that provider.
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackOnboardingSkipClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // Direct assignment, which needs a field that is not private and is visible within this
    // package.
    instance.analyticDomain = analyticDomain;
  }
}

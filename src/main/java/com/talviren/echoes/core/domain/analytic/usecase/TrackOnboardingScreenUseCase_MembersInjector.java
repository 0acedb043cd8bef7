/*
 * Fills the analyticDomain field of a TrackOnboardingScreenUseCase built elsewhere, taking the
 * value from the provider given at creation.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOnboardingScreenUseCase_MembersInjector implements MembersInjector<TrackOnboardingScreenUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackOnboardingScreenUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackOnboardingScreenUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackOnboardingScreenUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackOnboardingScreenUseCase instance) {
    // A fresh provider lookup happens on each call; injecting the same instance twice overwrites
    // the field.
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackOnboardingScreenUseCase instance,
      AnalyticDomain analyticDomain) {
    // Writes the field directly, so analyticDomain must remain accessible from this package.
    instance.analyticDomain = analyticDomain;
  }
}

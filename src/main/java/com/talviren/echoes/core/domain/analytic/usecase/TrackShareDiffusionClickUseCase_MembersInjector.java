/*
 * Sets the analyticDomain field on an existing TrackShareDiffusionClickUseCase. injectMembers
 * takes a value from the stored provider at each call and passes it to the static
 * injectAnalyticDomain. The factory calls that same static method directly after construction, so
 * both routes assign the field identically.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackShareDiffusionClickUseCase_MembersInjector implements MembersInjector<TrackShareDiffusionClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackShareDiffusionClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackShareDiffusionClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackShareDiffusionClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackShareDiffusionClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackShareDiffusionClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // Overwrites any prior value; null is assigned as given.
    instance.analyticDomain = analyticDomain;
  }
}

/*
 * Sets the analyticDomain field of a TrackSearchDiffusionClickUseCase that already exists.
 * injectMembers reads a fresh value from the stored provider on each call and passes it to the
 * static injectAnalyticDomain, which the factory also calls right after construction.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackSearchDiffusionClickUseCase_MembersInjector implements MembersInjector<TrackSearchDiffusionClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackSearchDiffusionClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackSearchDiffusionClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackSearchDiffusionClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackSearchDiffusionClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackSearchDiffusionClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // A plain field write: it replaces any earlier value and stores null if null is passed.
    instance.analyticDomain = analyticDomain;
  }
}

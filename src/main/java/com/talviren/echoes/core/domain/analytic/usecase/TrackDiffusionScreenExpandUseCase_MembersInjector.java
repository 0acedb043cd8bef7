/*
 * Completes a TrackDiffusionScreenExpandUseCase by setting analyticDomain after construction.
 * injectMembers resolves the stored provider each time and delegates to the static
 * injectAnalyticDomain. The factory calls injectAnalyticDomain directly with a value it has
 * already resolved.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackDiffusionScreenExpandUseCase_MembersInjector implements MembersInjector<TrackDiffusionScreenExpandUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackDiffusionScreenExpandUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackDiffusionScreenExpandUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackDiffusionScreenExpandUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackDiffusionScreenExpandUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackDiffusionScreenExpandUseCase instance,
      AnalyticDomain analyticDomain) {
    // This class assigns the field directly, so the field cannot be private; a later call replaces
    // an earlier value.
    instance.analyticDomain = analyticDomain;
  }
}

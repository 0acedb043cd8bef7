/*
 * Fills the analyticDomain field of a TrackDiffusionScreenPreviewUseCase that has already been
 * built. injectMembers pulls a value from its provider on each call. The static
 * injectAnalyticDomain lets the factory set the field directly with a value it has already
 * resolved.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackDiffusionScreenPreviewUseCase_MembersInjector implements MembersInjector<TrackDiffusionScreenPreviewUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackDiffusionScreenPreviewUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackDiffusionScreenPreviewUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackDiffusionScreenPreviewUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackDiffusionScreenPreviewUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackDiffusionScreenPreviewUseCase instance,
      AnalyticDomain analyticDomain) {
    // Overwrites any earlier value, and a null argument is stored as it is.
    instance.analyticDomain = analyticDomain;
  }
}

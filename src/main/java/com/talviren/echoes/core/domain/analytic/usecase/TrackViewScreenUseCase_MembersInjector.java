/*
 * Fills the analyticDomain field of an already built TrackViewScreenUseCase. The value comes
 * either from a stored provider through injectMembers or from a caller through the static helper,
 * which the factory calls right after construction.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackViewScreenUseCase_MembersInjector
    implements MembersInjector<TrackViewScreenUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackViewScreenUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackViewScreenUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackViewScreenUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackViewScreenUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(
          TrackViewScreenUseCase instance, AnalyticDomain analyticDomain) {
    // Writes the field directly, so the field must stay non-private and visible within this
    // package.
    instance.analyticDomain = analyticDomain;
  }
}

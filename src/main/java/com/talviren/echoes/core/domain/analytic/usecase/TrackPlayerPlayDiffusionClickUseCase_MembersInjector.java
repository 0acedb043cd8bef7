/*
 * Injects an AnalyticDomain into the analyticDomain field of an already constructed
 * TrackPlayerPlayDiffusionClickUseCase. Each injectMembers call takes a new value from the stored
 * provider.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackPlayerPlayDiffusionClickUseCase_MembersInjector implements MembersInjector<TrackPlayerPlayDiffusionClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackPlayerPlayDiffusionClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackPlayerPlayDiffusionClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackPlayerPlayDiffusionClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackPlayerPlayDiffusionClickUseCase instance) {
    // No value is cached here; what each instance receives depends on how the provider behaves.
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackPlayerPlayDiffusionClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // A plain field write, which requires analyticDomain to be non-private and in this package.
    instance.analyticDomain = analyticDomain;
  }
}

/*
 * Sets the analyticDomain field of a TrackPlayDiffusionUseCase that already exists, using the
 * provider passed in when the injector was created.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackPlayDiffusionUseCase_MembersInjector implements MembersInjector<TrackPlayDiffusionUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackPlayDiffusionUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackPlayDiffusionUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackPlayDiffusionUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackPlayDiffusionUseCase instance) {
    // The provider is called on each injection, and repeated calls on one instance replace the
    // earlier value.
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackPlayDiffusionUseCase instance,
      AnalyticDomain analyticDomain) {
    // This write compiles only while the field stays accessible within this package.
    instance.analyticDomain = analyticDomain;
  }
}

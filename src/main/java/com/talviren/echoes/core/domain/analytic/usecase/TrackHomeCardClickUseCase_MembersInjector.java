/*
 * Supplies the analyticDomain dependency of TrackHomeCardClickUseCase after construction.
 * injectMembers asks the held provider for a value each time it runs. The static
 * injectAnalyticDomain does the actual write, which lets the factory reuse it without holding an
 * injector.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackHomeCardClickUseCase_MembersInjector implements MembersInjector<TrackHomeCardClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackHomeCardClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackHomeCardClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackHomeCardClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackHomeCardClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackHomeCardClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // This is a plain field write, so repeated injection replaces the previous value.
    instance.analyticDomain = analyticDomain;
  }
}

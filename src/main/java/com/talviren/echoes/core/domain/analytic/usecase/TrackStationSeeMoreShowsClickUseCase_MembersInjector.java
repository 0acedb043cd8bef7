/*
 * Fills the analyticDomain field of a TrackStationSeeMoreShowsClickUseCase that already exists.
 * The constructor and create only store the provider. injectMembers calls it on each invocation
 * and forwards the value to the static injectAnalyticDomain, which the factory also uses after
 * constructing an instance.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackStationSeeMoreShowsClickUseCase_MembersInjector implements MembersInjector<TrackStationSeeMoreShowsClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackStationSeeMoreShowsClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackStationSeeMoreShowsClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackStationSeeMoreShowsClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackStationSeeMoreShowsClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackStationSeeMoreShowsClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // Direct field write, so repeated injection replaces the earlier value.
    instance.analyticDomain = analyticDomain;
  }
}

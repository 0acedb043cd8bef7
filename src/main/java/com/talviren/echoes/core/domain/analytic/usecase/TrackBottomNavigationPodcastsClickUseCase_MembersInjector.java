/*
 * Fills analyticDomain on an existing TrackBottomNavigationPodcastsClickUseCase. injectMembers
 * resolves the stored provider each time it runs and delegates to the static injectAnalyticDomain.
 * The factory calls that static method directly with a value it has already resolved.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackBottomNavigationPodcastsClickUseCase_MembersInjector implements MembersInjector<TrackBottomNavigationPodcastsClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackBottomNavigationPodcastsClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackBottomNavigationPodcastsClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackBottomNavigationPodcastsClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackBottomNavigationPodcastsClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackBottomNavigationPodcastsClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // Because this plain assignment comes from another class, the field must be visible within the
    // package; a second call overwrites the first value.
    instance.analyticDomain = analyticDomain;
  }
}

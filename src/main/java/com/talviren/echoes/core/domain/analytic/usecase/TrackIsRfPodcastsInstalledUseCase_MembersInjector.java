/*
 * Performs field injection for TrackIsRfPodcastsInstalledUseCase, setting its analyticDomain after
 * construction. It stores a single provider, and injectMembers queries it on each call and passes
 * the result to the static injectAnalyticDomain. The factory also calls injectAnalyticDomain
 * directly, with a value it resolved itself.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackIsRfPodcastsInstalledUseCase_MembersInjector implements MembersInjector<TrackIsRfPodcastsInstalledUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackIsRfPodcastsInstalledUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackIsRfPodcastsInstalledUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackIsRfPodcastsInstalledUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackIsRfPodcastsInstalledUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackIsRfPodcastsInstalledUseCase instance,
      AnalyticDomain analyticDomain) {
    // Assigns the value even when it is null, replacing any previous one.
    instance.analyticDomain = analyticDomain;
  }
}

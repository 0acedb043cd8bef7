/*
 * Injects analyticDomain into a TrackSearchQueryUseCase after construction. injectMembers obtains
 * the value from the stored provider each time it runs and hands it to the static
 * injectAnalyticDomain. The factory's provideInstance also calls that method, so both paths share
 * one assignment.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackSearchQueryUseCase_MembersInjector implements MembersInjector<TrackSearchQueryUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackSearchQueryUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackSearchQueryUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackSearchQueryUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackSearchQueryUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackSearchQueryUseCase instance,
      AnalyticDomain analyticDomain) {
    // Replaces any value already in the field; a null argument is stored unchanged.
    instance.analyticDomain = analyticDomain;
  }
}

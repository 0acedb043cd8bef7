/*
 * Injects analyticDomain into an existing TrackStationShowReadMoreClickUseCase. injectMembers
 * reads the stored provider once per call and hands the value to the static injectAnalyticDomain.
 * The factory's provideInstance also calls that method, so both paths perform the same assignment.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackStationShowReadMoreClickUseCase_MembersInjector implements MembersInjector<TrackStationShowReadMoreClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackStationShowReadMoreClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackStationShowReadMoreClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackStationShowReadMoreClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackStationShowReadMoreClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackStationShowReadMoreClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // Replaces any earlier value in the field; a null argument is written unchanged.
    instance.analyticDomain = analyticDomain;
  }
}

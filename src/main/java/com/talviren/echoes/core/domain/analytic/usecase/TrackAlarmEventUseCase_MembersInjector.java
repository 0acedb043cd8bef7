/*
 * Sets the analyticDomain field on a TrackAlarmEventUseCase that already exists. injectMembers
 * pulls a value from the stored provider on every call and forwards it to the static
 * injectAnalyticDomain, which the factory also calls directly with a value it has already fetched.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackAlarmEventUseCase_MembersInjector implements MembersInjector<TrackAlarmEventUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackAlarmEventUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackAlarmEventUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackAlarmEventUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackAlarmEventUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackAlarmEventUseCase instance,
      AnalyticDomain analyticDomain) {
    // This class writes the field directly, so the field cannot be private; any value already
    // there is overwritten.
    instance.analyticDomain = analyticDomain;
  }
}

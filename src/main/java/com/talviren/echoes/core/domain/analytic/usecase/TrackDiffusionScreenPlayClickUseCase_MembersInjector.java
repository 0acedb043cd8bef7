/*
 * Sets analyticDomain on an existing TrackDiffusionScreenPlayClickUseCase. injectMembers asks the
 * stored provider for a value each time and passes it to the static injectAnalyticDomain. The
 * factory also calls that static method directly after constructing the object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackDiffusionScreenPlayClickUseCase_MembersInjector implements MembersInjector<TrackDiffusionScreenPlayClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackDiffusionScreenPlayClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackDiffusionScreenPlayClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackDiffusionScreenPlayClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackDiffusionScreenPlayClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackDiffusionScreenPlayClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // This assignment from another class needs the field to be non-private; each call overwrites
    // whatever value was there.
    instance.analyticDomain = analyticDomain;
  }
}

/*
 * Writes the analyticDomain field of an already constructed TrackSearchShowClickUseCase.
 * injectMembers reads the stored provider once per call and delegates to the static
 * injectAnalyticDomain, which TrackSearchShowClickUseCase_Factory also invokes right after
 * creating an instance.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackSearchShowClickUseCase_MembersInjector implements MembersInjector<TrackSearchShowClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackSearchShowClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackSearchShowClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackSearchShowClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackSearchShowClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackSearchShowClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // Plain field assignment: a second injection overwrites the first, and null is stored as
    // given.
    instance.analyticDomain = analyticDomain;
  }
}

/*
 * Writes analyticDomain into an already built TrackCategoryUseCase. injectMembers pulls from the
 * stored provider on each call and forwards the result to the static injectAnalyticDomain, which
 * the factory uses directly.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackCategoryUseCase_MembersInjector implements MembersInjector<TrackCategoryUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackCategoryUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackCategoryUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackCategoryUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackCategoryUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackCategoryUseCase instance,
      AnalyticDomain analyticDomain) {
    // A direct write from another class, so the field is package-visible; repeated calls overwrite
    // the value.
    instance.analyticDomain = analyticDomain;
  }
}

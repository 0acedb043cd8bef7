/*
 * Sets analyticDomain on an existing TrackNavigationUseCase. injectMembers takes a value from its
 * provider on each call and hands it to injectAnalyticDomain, a static single-field assignment.
 * The factory uses that same helper right after construction.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackNavigationUseCase_MembersInjector implements MembersInjector<TrackNavigationUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackNavigationUseCase_MembersInjector(Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackNavigationUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackNavigationUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackNavigationUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackNavigationUseCase instance,
      AnalyticDomain analyticDomain) {
    // The value is not checked, so a null is stored and later reads of the field see it.
    instance.analyticDomain = analyticDomain;
  }
}

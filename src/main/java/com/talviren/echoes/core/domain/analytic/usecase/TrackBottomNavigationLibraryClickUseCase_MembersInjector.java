/*
 * Completes a TrackBottomNavigationLibraryClickUseCase by assigning its analyticDomain field after
 * construction. The instance method injectMembers fetches from the stored provider on each call.
 * The static injectAnalyticDomain takes a ready value, which lets the factory reuse it without
 * creating an injector.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackBottomNavigationLibraryClickUseCase_MembersInjector implements MembersInjector<TrackBottomNavigationLibraryClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackBottomNavigationLibraryClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackBottomNavigationLibraryClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackBottomNavigationLibraryClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackBottomNavigationLibraryClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackBottomNavigationLibraryClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // The field is assigned from another class in the same package, so it must not be private;
    // repeated calls simply replace the earlier value.
    instance.analyticDomain = analyticDomain;
  }
}

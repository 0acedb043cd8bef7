/*
 * Assigns the analyticDomain field of a TrackBottomNavigationRadioClickUseCase once it has been
 * constructed. injectMembers asks the stored provider for a value on every call and passes it to
 * the static injectAnalyticDomain. The factory calls that static method directly.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackBottomNavigationRadioClickUseCase_MembersInjector implements MembersInjector<TrackBottomNavigationRadioClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackBottomNavigationRadioClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackBottomNavigationRadioClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackBottomNavigationRadioClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackBottomNavigationRadioClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackBottomNavigationRadioClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // Assigning the field from this class requires it to be non-private; any previous value is
    // replaced.
    instance.analyticDomain = analyticDomain;
  }
}

/*
 * Assigns the analyticDomain field of a TrackPlayerSkipToNextUseCase that already exists, taking
 * the value from the stored provider on each call.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackPlayerSkipToNextUseCase_MembersInjector implements MembersInjector<TrackPlayerSkipToNextUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackPlayerSkipToNextUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackPlayerSkipToNextUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackPlayerSkipToNextUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackPlayerSkipToNextUseCase instance) {
    // The provider is read every time, so injecting one instance again replaces its earlier value.
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackPlayerSkipToNextUseCase instance,
      AnalyticDomain analyticDomain) {
    // Writing the field directly needs it to stay non-private and in the same package.
    instance.analyticDomain = analyticDomain;
  }
}

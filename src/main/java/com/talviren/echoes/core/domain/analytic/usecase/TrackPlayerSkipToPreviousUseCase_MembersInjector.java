/*
 * Fills the analyticDomain field of an existing TrackPlayerSkipToPreviousUseCase from the provider
 * supplied when the injector was created.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackPlayerSkipToPreviousUseCase_MembersInjector implements MembersInjector<TrackPlayerSkipToPreviousUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackPlayerSkipToPreviousUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackPlayerSkipToPreviousUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackPlayerSkipToPreviousUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackPlayerSkipToPreviousUseCase instance) {
    // The provider is consulted on every call, so sharing of the AnalyticDomain across instances
    // depends on the provider.
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackPlayerSkipToPreviousUseCase instance,
      AnalyticDomain analyticDomain) {
    // This direct assignment only compiles while the field is non-private and visible within this
    // package.
    instance.analyticDomain = analyticDomain;
  }
}

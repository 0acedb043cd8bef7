/*
 * Puts an AnalyticDomain into the analyticDomain field of a TrackOnPlayerExpandUseCase that
 * already exists. Each injectMembers call takes a value from the stored provider.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOnPlayerExpandUseCase_MembersInjector implements MembersInjector<TrackOnPlayerExpandUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackOnPlayerExpandUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackOnPlayerExpandUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackOnPlayerExpandUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackOnPlayerExpandUseCase instance) {
    // The provider is asked once per call, so each instance gets whatever the provider returns at
    // that moment.
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackOnPlayerExpandUseCase instance,
      AnalyticDomain analyticDomain) {
    // This is a direct field write, so the field must stay non-private and in this package for the
    // code to compile.
    instance.analyticDomain = analyticDomain;
  }
}

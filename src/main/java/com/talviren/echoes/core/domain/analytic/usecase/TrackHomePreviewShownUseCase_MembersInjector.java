/*
 * Injects AnalyticDomain into the public analyticDomain field of TrackHomePreviewShownUseCase. The
 * injector holds one provider and pulls from it on every injectMembers call. The static
 * injectAnalyticDomain takes a ready value instead, which is how the factory sets the field
 * without creating an injector.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackHomePreviewShownUseCase_MembersInjector implements MembersInjector<TrackHomePreviewShownUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackHomePreviewShownUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackHomePreviewShownUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackHomePreviewShownUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackHomePreviewShownUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackHomePreviewShownUseCase instance,
      AnalyticDomain analyticDomain) {
    // Replaces any earlier value.
    instance.analyticDomain = analyticDomain;
  }
}

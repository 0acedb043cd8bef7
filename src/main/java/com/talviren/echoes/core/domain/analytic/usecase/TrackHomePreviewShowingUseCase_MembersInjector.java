/*
 * Sets the analyticDomain field on TrackHomePreviewShowingUseCase objects that already exist.
 * injectMembers resolves a value from the stored provider and forwards it to the static
 * injectAnalyticDomain. The factory calls that same helper right after construction, so both paths
 * end in a single assignment.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackHomePreviewShowingUseCase_MembersInjector implements MembersInjector<TrackHomePreviewShowingUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackHomePreviewShowingUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackHomePreviewShowingUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackHomePreviewShowingUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackHomePreviewShowingUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackHomePreviewShowingUseCase instance,
      AnalyticDomain analyticDomain) {
    // A null value is stored without any check.
    instance.analyticDomain = analyticDomain;
  }
}

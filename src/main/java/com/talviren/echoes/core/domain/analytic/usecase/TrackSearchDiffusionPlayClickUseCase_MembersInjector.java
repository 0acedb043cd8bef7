/*
 * Fills in the analyticDomain field of an existing TrackSearchDiffusionPlayClickUseCase. create
 * and the constructor just keep the provider. injectMembers calls it once per invocation and
 * delegates to the static injectAnalyticDomain, the same method the factory uses after
 * construction.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackSearchDiffusionPlayClickUseCase_MembersInjector implements MembersInjector<TrackSearchDiffusionPlayClickUseCase> {
  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackSearchDiffusionPlayClickUseCase_MembersInjector(
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<TrackSearchDiffusionPlayClickUseCase> create(
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackSearchDiffusionPlayClickUseCase_MembersInjector(analyticDomainProvider);
  }

  @Override
  public void injectMembers(TrackSearchDiffusionPlayClickUseCase instance) {
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectAnalyticDomain(TrackSearchDiffusionPlayClickUseCase instance,
      AnalyticDomain analyticDomain) {
    // Direct assignment to the instance field, so repeated injection overwrites the previous
    // value.
    instance.analyticDomain = analyticDomain;
  }
}

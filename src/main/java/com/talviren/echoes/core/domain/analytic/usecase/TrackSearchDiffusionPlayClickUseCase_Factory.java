/*
 * Creates TrackSearchDiffusionPlayClickUseCase instances for dependency injection. get forwards
 * the stored EventBus and AnalyticDomain providers to provideInstance, which builds the use case
 * with an EventBus and then fills its analyticDomain field via the members injector, so every
 * object returned by get has both dependencies set. No instance is cached, and each get queries
 * both providers.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackSearchDiffusionPlayClickUseCase_Factory implements Factory<TrackSearchDiffusionPlayClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackSearchDiffusionPlayClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackSearchDiffusionPlayClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackSearchDiffusionPlayClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    TrackSearchDiffusionPlayClickUseCase instance = new TrackSearchDiffusionPlayClickUseCase(eventBusProvider.get());
    // Field injection must follow the constructor call, since the target object does not exist
    // before it.
    TrackSearchDiffusionPlayClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackSearchDiffusionPlayClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // Only stores the providers; neither is called until get runs.
    return new TrackSearchDiffusionPlayClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackSearchDiffusionPlayClickUseCase newTrackSearchDiffusionPlayClickUseCase(
      EventBus eventBus) {
    return new TrackSearchDiffusionPlayClickUseCase(eventBus);
  }
}

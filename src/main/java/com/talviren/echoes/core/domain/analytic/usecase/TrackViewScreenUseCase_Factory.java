/*
 * Builds TrackViewScreenUseCase objects for the Dagger graph in two steps. The constructor
 * receives the EventBus, then the analytic domain is written into the new object through the
 * members injector. Each get call pulls fresh values from both providers and returns a new
 * instance, never a cached one.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackViewScreenUseCase_Factory implements Factory<TrackViewScreenUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackViewScreenUseCase_Factory(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackViewScreenUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackViewScreenUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // Constructor injection has to come first, because the field write below needs an existing
    // instance to write into.
    TrackViewScreenUseCase instance = new TrackViewScreenUseCase(eventBusProvider.get());
    TrackViewScreenUseCase_MembersInjector.injectAnalyticDomain(
        instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackViewScreenUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackViewScreenUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Builds through the constructor alone, so analyticDomain stays unassigned until it is injected
   * separately.
   */
  public static TrackViewScreenUseCase newTrackViewScreenUseCase(EventBus eventBus) {
    return new TrackViewScreenUseCase(eventBus);
  }
}

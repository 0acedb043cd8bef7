/*
 * Supplies TrackDiffusionScreenExpandUseCase objects. The EventBus is injected by constructor and
 * analyticDomain by a field write afterwards. create() only keeps the providers, and get()
 * resolves both each time it runs before handing back a new instance. The static provideInstance
 * gives code outside a factory instance the same wiring.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackDiffusionScreenExpandUseCase_Factory implements Factory<TrackDiffusionScreenExpandUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackDiffusionScreenExpandUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackDiffusionScreenExpandUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackDiffusionScreenExpandUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // The constructor receives only the EventBus; analyticDomain is set on the next line, once the
    // object exists.
    TrackDiffusionScreenExpandUseCase instance = new TrackDiffusionScreenExpandUseCase(eventBusProvider.get());
    TrackDiffusionScreenExpandUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackDiffusionScreenExpandUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackDiffusionScreenExpandUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Creates the use case without its analyticDomain field being injected, so the caller must
   * supply it.
   */
  public static TrackDiffusionScreenExpandUseCase newTrackDiffusionScreenExpandUseCase(
      EventBus eventBus) {
    return new TrackDiffusionScreenExpandUseCase(eventBus);
  }
}

/*
 * Builds TrackPlayerSkipToNextUseCase instances: the constructor receives an EventBus, and the
 * AnalyticDomain is assigned afterwards through the members injector's static helper. get goes
 * through provideInstance, so each call produces a separate instance.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackPlayerSkipToNextUseCase_Factory implements Factory<TrackPlayerSkipToNextUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackPlayerSkipToNextUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackPlayerSkipToNextUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackPlayerSkipToNextUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    // The object must exist before its analyticDomain field can be assigned on the next line.
    TrackPlayerSkipToNextUseCase instance = new TrackPlayerSkipToNextUseCase(eventBusProvider.get());
    // Field injection happens after construction, so analyticDomain is not available inside the
    // constructor.
    TrackPlayerSkipToNextUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackPlayerSkipToNextUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackPlayerSkipToNextUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Does not inject analyticDomain; any caller on this path must set that field itself.
   */
  public static TrackPlayerSkipToNextUseCase newTrackPlayerSkipToNextUseCase(EventBus eventBus) {
    return new TrackPlayerSkipToNextUseCase(eventBus);
  }
}

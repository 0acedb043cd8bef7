/*
 * Builds TrackAlarmEventUseCase objects on request. get() hands both stored providers to the
 * static provideInstance, which passes the EventBus to the constructor and then sets
 * analyticDomain through the members injector's static method. Each get() asks both providers
 * again and returns a new use case, so any sharing of instances depends on what the providers
 * return.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackAlarmEventUseCase_Factory implements Factory<TrackAlarmEventUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackAlarmEventUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackAlarmEventUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackAlarmEventUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    // Constructor injection runs first and analyticDomain is assigned only afterwards, so the
    // constructor cannot rely on that field.
    TrackAlarmEventUseCase instance = new TrackAlarmEventUseCase(eventBusProvider.get());
    TrackAlarmEventUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackAlarmEventUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackAlarmEventUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Skips field injection entirely, so a caller using this path must set analyticDomain itself.
   */
  public static TrackAlarmEventUseCase newTrackAlarmEventUseCase(EventBus eventBus) {
    return new TrackAlarmEventUseCase(eventBus);
  }
}

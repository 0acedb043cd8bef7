/*
 * Builds TrackSearchShowClickUseCase objects for dependency injection. get delegates to
 * provideInstance, which passes the EventBus from one provider to the constructor and then writes
 * the analyticDomain field with a value from the other provider through the members injector. Both
 * providers are queried again on every get, and a new use case is returned each time.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackSearchShowClickUseCase_Factory implements Factory<TrackSearchShowClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackSearchShowClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackSearchShowClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackSearchShowClickUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    TrackSearchShowClickUseCase instance = new TrackSearchShowClickUseCase(eventBusProvider.get());
    // Must follow construction, since the field is written on the newly created instance.
    TrackSearchShowClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackSearchShowClickUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackSearchShowClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackSearchShowClickUseCase newTrackSearchShowClickUseCase(EventBus eventBus) {
    // Constructor only; analyticDomain stays unassigned here.
    return new TrackSearchShowClickUseCase(eventBus);
  }
}

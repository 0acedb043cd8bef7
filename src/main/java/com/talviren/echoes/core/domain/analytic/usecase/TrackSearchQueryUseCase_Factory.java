/*
 * Produces TrackSearchQueryUseCase objects. get passes its two providers to provideInstance, which
 * constructs the use case with an EventBus and then injects analyticDomain through
 * TrackSearchQueryUseCase_MembersInjector. The factory keeps no instance of its own, so each get
 * returns a new object built from whatever the providers yield at that moment.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackSearchQueryUseCase_Factory implements Factory<TrackSearchQueryUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackSearchQueryUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackSearchQueryUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackSearchQueryUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    TrackSearchQueryUseCase instance = new TrackSearchQueryUseCase(eventBusProvider.get());
    // Done in this order because the field can only be written on an object that already exists.
    TrackSearchQueryUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackSearchQueryUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackSearchQueryUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackSearchQueryUseCase newTrackSearchQueryUseCase(EventBus eventBus) {
    // Skips field injection, leaving analyticDomain for the caller.
    return new TrackSearchQueryUseCase(eventBus);
  }
}

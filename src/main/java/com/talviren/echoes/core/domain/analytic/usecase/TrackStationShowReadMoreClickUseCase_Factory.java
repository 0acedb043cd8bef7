/*
 * Builds TrackStationShowReadMoreClickUseCase objects. get passes its providers to
 * provideInstance, which creates the use case from an EventBus and then writes analyticDomain
 * through TrackStationShowReadMoreClickUseCase_MembersInjector. Because no instance is kept, every
 * get call reaches both providers again and returns a fresh object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackStationShowReadMoreClickUseCase_Factory implements Factory<TrackStationShowReadMoreClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackStationShowReadMoreClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackStationShowReadMoreClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackStationShowReadMoreClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    TrackStationShowReadMoreClickUseCase instance = new TrackStationShowReadMoreClickUseCase(eventBusProvider.get());
    // Ordered after the constructor because the field can only be set on an existing object.
    TrackStationShowReadMoreClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackStationShowReadMoreClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // Stores the providers only; construction waits until get is called.
    return new TrackStationShowReadMoreClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackStationShowReadMoreClickUseCase newTrackStationShowReadMoreClickUseCase(
      EventBus eventBus) {
    // Leaves analyticDomain unassigned; only the constructor runs.
    return new TrackStationShowReadMoreClickUseCase(eventBus);
  }
}

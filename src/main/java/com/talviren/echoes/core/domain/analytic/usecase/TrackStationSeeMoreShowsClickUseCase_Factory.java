/*
 * Creates TrackStationSeeMoreShowsClickUseCase objects for dependency injection. get hands the
 * stored EventBus and AnalyticDomain providers to provideInstance, which constructs the use case
 * with the EventBus and then fills analyticDomain via the members injector, so objects from get
 * have both dependencies in place. The factory holds no instance, and each get queries the
 * providers anew.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackStationSeeMoreShowsClickUseCase_Factory implements Factory<TrackStationSeeMoreShowsClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackStationSeeMoreShowsClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackStationSeeMoreShowsClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackStationSeeMoreShowsClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    TrackStationSeeMoreShowsClickUseCase instance = new TrackStationSeeMoreShowsClickUseCase(eventBusProvider.get());
    // Has to come after construction, since the field belongs to the new instance.
    TrackStationSeeMoreShowsClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackStationSeeMoreShowsClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackStationSeeMoreShowsClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackStationSeeMoreShowsClickUseCase newTrackStationSeeMoreShowsClickUseCase(
      EventBus eventBus) {
    // Bypasses field injection, so analyticDomain must be supplied by the caller.
    return new TrackStationSeeMoreShowsClickUseCase(eventBus);
  }
}

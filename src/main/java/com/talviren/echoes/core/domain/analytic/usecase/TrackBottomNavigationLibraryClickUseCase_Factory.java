/*
 * Creates TrackBottomNavigationLibraryClickUseCase instances with two dependencies taken from
 * providers. The EventBus goes in through the constructor, while analyticDomain is written
 * afterwards by the matching members injector's static setter. create() only wraps the providers;
 * nothing is resolved until get() runs. Every get() call resolves both providers again and returns
 * a fresh object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackBottomNavigationLibraryClickUseCase_Factory implements Factory<TrackBottomNavigationLibraryClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackBottomNavigationLibraryClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackBottomNavigationLibraryClickUseCase get() {
    // Delegates to the static provideInstance, so objects built here and objects built by direct
    // static calls are wired the same way.
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackBottomNavigationLibraryClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    TrackBottomNavigationLibraryClickUseCase instance = new TrackBottomNavigationLibraryClickUseCase(eventBusProvider.get());
    // Runs after construction because the field is set on the finished object; the constructor
    // therefore never sees analyticDomain.
    TrackBottomNavigationLibraryClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackBottomNavigationLibraryClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackBottomNavigationLibraryClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Builds the object without analyticDomain; the caller must inject it separately.
   */
  public static TrackBottomNavigationLibraryClickUseCase newTrackBottomNavigationLibraryClickUseCase(
      EventBus eventBus) {
    return new TrackBottomNavigationLibraryClickUseCase(eventBus);
  }
}

/*
 * Produces TrackBottomNavigationRadioClickUseCase instances in two steps. First the constructor
 * receives the EventBus from its provider; then the members injector's static method stores the
 * analyticDomain value in the new object. create() keeps the providers unresolved until get() is
 * called. Each get() yields a distinct instance.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackBottomNavigationRadioClickUseCase_Factory implements Factory<TrackBottomNavigationRadioClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackBottomNavigationRadioClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackBottomNavigationRadioClickUseCase get() {
    // Shares one construction path with callers of the static provideInstance.
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackBottomNavigationRadioClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // Constructing first means the constructor runs before analyticDomain is set and cannot depend
    // on it.
    TrackBottomNavigationRadioClickUseCase instance = new TrackBottomNavigationRadioClickUseCase(eventBusProvider.get());
    TrackBottomNavigationRadioClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackBottomNavigationRadioClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackBottomNavigationRadioClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Leaves analyticDomain for the caller to assign, since no field injection happens on this path.
   */
  public static TrackBottomNavigationRadioClickUseCase newTrackBottomNavigationRadioClickUseCase(
      EventBus eventBus) {
    return new TrackBottomNavigationRadioClickUseCase(eventBus);
  }
}

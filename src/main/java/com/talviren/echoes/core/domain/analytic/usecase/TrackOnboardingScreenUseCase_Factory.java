/*
 * Creates TrackOnboardingScreenUseCase objects: the constructor receives an EventBus, then the
 * AnalyticDomain field is filled through the members injector's static helper. Both get and
 * provideInstance build a new instance each time they are called.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackOnboardingScreenUseCase_Factory implements Factory<TrackOnboardingScreenUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackOnboardingScreenUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackOnboardingScreenUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackOnboardingScreenUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // The EventBus goes through the constructor; AnalyticDomain can only be injected after this
    // line returns the object.
    TrackOnboardingScreenUseCase instance = new TrackOnboardingScreenUseCase(eventBusProvider.get());
    // Field injection comes after construction, so the constructor itself cannot use
    // analyticDomain.
    TrackOnboardingScreenUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackOnboardingScreenUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackOnboardingScreenUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Skips field injection, so the returned object has no analyticDomain set by this path.
   */
  public static TrackOnboardingScreenUseCase newTrackOnboardingScreenUseCase(EventBus eventBus) {
    return new TrackOnboardingScreenUseCase(eventBus);
  }
}

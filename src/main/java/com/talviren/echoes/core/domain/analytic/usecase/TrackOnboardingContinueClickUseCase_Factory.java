/*
 * Builds TrackOnboardingContinueClickUseCase instances in two steps: the constructor takes an
 * EventBus, then the matching members injector sets the AnalyticDomain field. get hands off to
 * provideInstance, so each call asks both providers and returns a new instance.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackOnboardingContinueClickUseCase_Factory implements Factory<TrackOnboardingContinueClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackOnboardingContinueClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackOnboardingContinueClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackOnboardingContinueClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // The object has to be constructed first, because the analyticDomain field can only be set on
    // an existing instance.
    TrackOnboardingContinueClickUseCase instance = new TrackOnboardingContinueClickUseCase(eventBusProvider.get());
    // Calls the static injector helper, so no MembersInjector object is created for each instance.
    TrackOnboardingContinueClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackOnboardingContinueClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackOnboardingContinueClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Runs only the constructor and leaves analyticDomain unset, so the caller must inject it before
   * the use case relies on it.
   */
  public static TrackOnboardingContinueClickUseCase newTrackOnboardingContinueClickUseCase(
      EventBus eventBus) {
    return new TrackOnboardingContinueClickUseCase(eventBus);
  }
}

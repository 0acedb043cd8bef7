/*
 * Produces TrackOnboardingSkipClickUseCase instances: the constructor takes the EventBus, and the
 * AnalyticDomain is set afterwards through the members injector's static helper. get forwards to
 * provideInstance, so no instance is reused between calls.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackOnboardingSkipClickUseCase_Factory implements Factory<TrackOnboardingSkipClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackOnboardingSkipClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackOnboardingSkipClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackOnboardingSkipClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // The constructor runs first because the analyticDomain field can only be set on an existing
    // object.
    TrackOnboardingSkipClickUseCase instance = new TrackOnboardingSkipClickUseCase(eventBusProvider.get());
    // Uses the static helper so that no injector object is allocated for each instance.
    TrackOnboardingSkipClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackOnboardingSkipClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackOnboardingSkipClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Builds the object with the constructor only; analyticDomain stays unset unless the caller
   * injects it afterwards.
   */
  public static TrackOnboardingSkipClickUseCase newTrackOnboardingSkipClickUseCase(
      EventBus eventBus) {
    return new TrackOnboardingSkipClickUseCase(eventBus);
  }
}

/*
 * Makes TrackPlayerPlayDiffusionClickUseCase instances in order: constructor injection of the
 * EventBus, then field injection of the AnalyticDomain through the members injector's static
 * helper. get and provideInstance share this path, so each call asks both providers and returns a
 * new use case.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackPlayerPlayDiffusionClickUseCase_Factory implements Factory<TrackPlayerPlayDiffusionClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackPlayerPlayDiffusionClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackPlayerPlayDiffusionClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackPlayerPlayDiffusionClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // Only the EventBus goes through the constructor; the AnalyticDomain cannot be set until this
    // object exists.
    TrackPlayerPlayDiffusionClickUseCase instance = new TrackPlayerPlayDiffusionClickUseCase(eventBusProvider.get());
    // Calls the static helper rather than an injector object, which saves an allocation for each
    // build.
    TrackPlayerPlayDiffusionClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackPlayerPlayDiffusionClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackPlayerPlayDiffusionClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Runs only the constructor and leaves analyticDomain unset, so the caller has to inject it
   * before the use case needs it.
   */
  public static TrackPlayerPlayDiffusionClickUseCase newTrackPlayerPlayDiffusionClickUseCase(
      EventBus eventBus) {
    return new TrackPlayerPlayDiffusionClickUseCase(eventBus);
  }
}

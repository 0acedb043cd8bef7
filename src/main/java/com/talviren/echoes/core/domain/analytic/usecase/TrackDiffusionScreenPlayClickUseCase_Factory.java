/*
 * Builds TrackDiffusionScreenPlayClickUseCase instances. The static provideInstance constructs the
 * use case with the EventBus and then stores analyticDomain through the members injector, and
 * get() reuses that same path with the stored providers. Each get() calls both providers again and
 * returns a fresh object, while create() defers all resolution.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackDiffusionScreenPlayClickUseCase_Factory implements Factory<TrackDiffusionScreenPlayClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackDiffusionScreenPlayClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackDiffusionScreenPlayClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackDiffusionScreenPlayClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // Construction precedes field injection, so the constructor cannot see analyticDomain.
    TrackDiffusionScreenPlayClickUseCase instance = new TrackDiffusionScreenPlayClickUseCase(eventBusProvider.get());
    TrackDiffusionScreenPlayClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackDiffusionScreenPlayClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackDiffusionScreenPlayClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * No field injection happens here; analyticDomain stays for the caller to assign.
   */
  public static TrackDiffusionScreenPlayClickUseCase newTrackDiffusionScreenPlayClickUseCase(
      EventBus eventBus) {
    return new TrackDiffusionScreenPlayClickUseCase(eventBus);
  }
}

/*
 * Builds TrackDiffusionScreenPreviewUseCase objects for Dagger in two steps: the constructor takes
 * an EventBus, then the analyticDomain field is filled in through the members injector's static
 * helper. get() delegates to provideInstance, which asks both providers for a value on every call.
 * Because provideInstance always calls new, each call yields a new use case object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackDiffusionScreenPreviewUseCase_Factory implements Factory<TrackDiffusionScreenPreviewUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackDiffusionScreenPreviewUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackDiffusionScreenPreviewUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackDiffusionScreenPreviewUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    TrackDiffusionScreenPreviewUseCase instance = new TrackDiffusionScreenPreviewUseCase(eventBusProvider.get());
    // Field injection happens after the constructor returns, so the constructor body cannot rely
    // on the injected value.
    TrackDiffusionScreenPreviewUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackDiffusionScreenPreviewUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackDiffusionScreenPreviewUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Builds the object with the EventBus only, so analyticDomain stays unset until a caller injects
   * it separately.
   */
  public static TrackDiffusionScreenPreviewUseCase newTrackDiffusionScreenPreviewUseCase(
      EventBus eventBus) {
    return new TrackDiffusionScreenPreviewUseCase(eventBus);
  }
}

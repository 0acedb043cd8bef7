/*
 * Produces a new TrackHomePreviewShowingUseCase each time get() is called. The EventBus provider
 * feeds the constructor, and the AnalyticDomain provider feeds a field write done afterwards
 * through the members injector, so each provider is queried once per instance. create and
 * provideInstance are static, so callers can build either a reusable factory or a single instance
 * from providers alone.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackHomePreviewShowingUseCase_Factory implements Factory<TrackHomePreviewShowingUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackHomePreviewShowingUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackHomePreviewShowingUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackHomePreviewShowingUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    TrackHomePreviewShowingUseCase instance = new TrackHomePreviewShowingUseCase(eventBusProvider.get());
    // Skipping this step leaves analyticDomain null on the returned instance.
    TrackHomePreviewShowingUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackHomePreviewShowingUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackHomePreviewShowingUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Takes the constructor-only path and leaves field injection to the caller.
   */
  public static TrackHomePreviewShowingUseCase newTrackHomePreviewShowingUseCase(
      EventBus eventBus) {
    return new TrackHomePreviewShowingUseCase(eventBus);
  }
}

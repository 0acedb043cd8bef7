/*
 * Builds TrackHomePreviewShownUseCase instances by injecting the EventBus through the constructor,
 * then injecting AnalyticDomain into a field. The factory holds no state beyond its two providers,
 * and get() delegates to provideInstance, so every call constructs a new object. Whether the
 * EventBus or AnalyticDomain values are shared between instances depends on the providers given to
 * create or the constructor.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackHomePreviewShownUseCase_Factory implements Factory<TrackHomePreviewShownUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackHomePreviewShownUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackHomePreviewShownUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackHomePreviewShownUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    TrackHomePreviewShownUseCase instance = new TrackHomePreviewShownUseCase(eventBusProvider.get());
    // This runs after the constructor, so analyticDomain is still null while the constructor body
    // runs.
    TrackHomePreviewShownUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackHomePreviewShownUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackHomePreviewShownUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Leaves analyticDomain unset.
   */
  public static TrackHomePreviewShownUseCase newTrackHomePreviewShownUseCase(EventBus eventBus) {
    return new TrackHomePreviewShownUseCase(eventBus);
  }
}

/*
 * Creates TrackCategoryUseCase objects. get() routes through the static provideInstance, which
 * constructs the use case with an EventBus and then has the members injector write analyticDomain.
 * Both providers are queried anew on every get() call, and each call returns a new object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackCategoryUseCase_Factory implements Factory<TrackCategoryUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackCategoryUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackCategoryUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackCategoryUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    // The object must exist before the field can be written, so analyticDomain is not available
    // inside the constructor.
    TrackCategoryUseCase instance = new TrackCategoryUseCase(eventBusProvider.get());
    TrackCategoryUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackCategoryUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackCategoryUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Bypasses field injection; analyticDomain must be set by the caller.
   */
  public static TrackCategoryUseCase newTrackCategoryUseCase(EventBus eventBus) {
    return new TrackCategoryUseCase(eventBus);
  }
}

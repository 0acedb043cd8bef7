/*
 * Supplies TrackSearchDiffusionClickUseCase objects to dependency injection. get hands its two
 * stored providers to provideInstance, which passes an EventBus to the constructor and then sets
 * the analyticDomain field through the members injector's static method. Each get call asks both
 * providers again and returns a new object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackSearchDiffusionClickUseCase_Factory implements Factory<TrackSearchDiffusionClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackSearchDiffusionClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackSearchDiffusionClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackSearchDiffusionClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    TrackSearchDiffusionClickUseCase instance = new TrackSearchDiffusionClickUseCase(eventBusProvider.get());
    // Runs after the constructor because the field belongs to the instance and can only be set
    // once it exists.
    TrackSearchDiffusionClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackSearchDiffusionClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackSearchDiffusionClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackSearchDiffusionClickUseCase newTrackSearchDiffusionClickUseCase(
      EventBus eventBus) {
    // Uses only the constructor, so analyticDomain is left for the caller to inject.
    return new TrackSearchDiffusionClickUseCase(eventBus);
  }
}

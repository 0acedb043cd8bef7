/*
 * Assembles TrackPlayDiffusionUseCase objects: the constructor takes an EventBus, then field
 * injection adds the AnalyticDomain through the members injector's static helper. Each get call
 * goes through provideInstance and returns a new object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackPlayDiffusionUseCase_Factory implements Factory<TrackPlayDiffusionUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackPlayDiffusionUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackPlayDiffusionUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackPlayDiffusionUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    // Construction has to come before injection, since the field is set on the finished instance.
    TrackPlayDiffusionUseCase instance = new TrackPlayDiffusionUseCase(eventBusProvider.get());
    // Because injection happens after the constructor returns, the constructor cannot rely on
    // analyticDomain.
    TrackPlayDiffusionUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackPlayDiffusionUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackPlayDiffusionUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Leaves analyticDomain unset; a caller using this path must inject the field itself.
   */
  public static TrackPlayDiffusionUseCase newTrackPlayDiffusionUseCase(EventBus eventBus) {
    return new TrackPlayDiffusionUseCase(eventBus);
  }
}

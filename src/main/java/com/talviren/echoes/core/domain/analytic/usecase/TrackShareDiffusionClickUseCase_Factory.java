/*
 * Supplies TrackShareDiffusionClickUseCase instances. get calls provideInstance with the two
 * stored providers, which constructs the use case from an EventBus and then sets analyticDomain
 * through TrackShareDiffusionClickUseCase_MembersInjector. Nothing is cached, so every get call
 * asks both providers again and returns a separate object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackShareDiffusionClickUseCase_Factory implements Factory<TrackShareDiffusionClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackShareDiffusionClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackShareDiffusionClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackShareDiffusionClickUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    TrackShareDiffusionClickUseCase instance = new TrackShareDiffusionClickUseCase(eventBusProvider.get());
    // Comes after the constructor because the field is written on the object the constructor just
    // produced.
    TrackShareDiffusionClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackShareDiffusionClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // Keeps the providers without calling them; objects are built only when get runs.
    return new TrackShareDiffusionClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackShareDiffusionClickUseCase newTrackShareDiffusionClickUseCase(EventBus eventBus) {
    return new TrackShareDiffusionClickUseCase(eventBus);
  }
}

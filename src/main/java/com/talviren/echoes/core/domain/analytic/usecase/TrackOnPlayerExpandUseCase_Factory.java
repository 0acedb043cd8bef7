/*
 * Makes TrackOnPlayerExpandUseCase objects. The EventBus provider supplies the constructor
 * argument, and the AnalyticDomain provider supplies a value that the members injector's static
 * helper writes into the new object. get() delegates to provideInstance and produces a new
 * instance per call. create offers factory-based construction, and newTrackOnPlayerExpandUseCase
 * offers construction from the EventBus only.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackOnPlayerExpandUseCase_Factory implements Factory<TrackOnPlayerExpandUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackOnPlayerExpandUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackOnPlayerExpandUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackOnPlayerExpandUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    TrackOnPlayerExpandUseCase instance = new TrackOnPlayerExpandUseCase(eventBusProvider.get());
    // Field injection must follow construction. An instance made through
    // newTrackOnPlayerExpandUseCase skips this step and never receives an AnalyticDomain from this
    // factory.
    TrackOnPlayerExpandUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackOnPlayerExpandUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackOnPlayerExpandUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackOnPlayerExpandUseCase newTrackOnPlayerExpandUseCase(EventBus eventBus) {
    return new TrackOnPlayerExpandUseCase(eventBus);
  }
}

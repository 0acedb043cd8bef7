/*
 * Creates TrackNavigationUseCase instances: it constructs each one with the EventBus from one
 * provider, then writes analyticDomain from the other provider through
 * TrackNavigationUseCase_MembersInjector. The factory holds nothing but its providers, so get()
 * can be called any number of times and returns a new instance each time. The static methods
 * expose the same steps without needing a factory object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackNavigationUseCase_Factory implements Factory<TrackNavigationUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackNavigationUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackNavigationUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackNavigationUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    TrackNavigationUseCase instance = new TrackNavigationUseCase(eventBusProvider.get());
    // Without this write, the returned object never receives the provider's AnalyticDomain.
    TrackNavigationUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackNavigationUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackNavigationUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackNavigationUseCase newTrackNavigationUseCase(EventBus eventBus) {
    return new TrackNavigationUseCase(eventBus);
  }
}

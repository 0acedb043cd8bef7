/*
 * Creates TrackHomeCardClickUseCase objects on demand in two steps: it constructs one with an
 * EventBus from its provider, then assigns analyticDomain through
 * TrackHomeCardClickUseCase_MembersInjector. The factory keeps only the two providers. get()
 * forwards them to the static provideInstance, and create wraps them in a new factory, so callers
 * can build instances without holding a factory object.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackHomeCardClickUseCase_Factory implements Factory<TrackHomeCardClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackHomeCardClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackHomeCardClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackHomeCardClickUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    TrackHomeCardClickUseCase instance = new TrackHomeCardClickUseCase(eventBusProvider.get());
    // This must follow construction, because the field belongs to the instance that was just
    // created.
    TrackHomeCardClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackHomeCardClickUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackHomeCardClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Takes the constructor-only path, which leaves field injection to the caller.
   */
  public static TrackHomeCardClickUseCase newTrackHomeCardClickUseCase(EventBus eventBus) {
    return new TrackHomeCardClickUseCase(eventBus);
  }
}

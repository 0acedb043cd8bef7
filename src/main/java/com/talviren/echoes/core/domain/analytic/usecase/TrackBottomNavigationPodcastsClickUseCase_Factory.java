/*
 * Supplies TrackBottomNavigationPodcastsClickUseCase objects whose EventBus comes through the
 * constructor and whose analyticDomain field is filled in afterwards. get() and the static
 * provideInstance follow the same path, and create() stores the providers without resolving them.
 * Every get() produces a new instance and calls each provider once.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackBottomNavigationPodcastsClickUseCase_Factory implements Factory<TrackBottomNavigationPodcastsClickUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackBottomNavigationPodcastsClickUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackBottomNavigationPodcastsClickUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackBottomNavigationPodcastsClickUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    // The EventBus is resolved and passed first. analyticDomain is fetched only on the next line,
    // after the object exists.
    TrackBottomNavigationPodcastsClickUseCase instance = new TrackBottomNavigationPodcastsClickUseCase(eventBusProvider.get());
    TrackBottomNavigationPodcastsClickUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackBottomNavigationPodcastsClickUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackBottomNavigationPodcastsClickUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Builds the object without analyticDomain; the caller must set it, for example through
   * injectAnalyticDomain.
   */
  public static TrackBottomNavigationPodcastsClickUseCase newTrackBottomNavigationPodcastsClickUseCase(
      EventBus eventBus) {
    return new TrackBottomNavigationPodcastsClickUseCase(eventBus);
  }
}

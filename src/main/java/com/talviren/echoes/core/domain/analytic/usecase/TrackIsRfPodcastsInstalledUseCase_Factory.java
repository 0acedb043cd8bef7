/*
 * Assembles TrackIsRfPodcastsInstalledUseCase objects from two providers: an EventBus for the
 * constructor, and an AnalyticDomain that the members injector's static helper sets afterwards.
 * Instances come from provideInstance, reached through get(), and each call creates a new one.
 * create wraps the providers in a factory for reuse, and newTrackIsRfPodcastsInstalledUseCase
 * builds an instance from the EventBus alone.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackIsRfPodcastsInstalledUseCase_Factory implements Factory<TrackIsRfPodcastsInstalledUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackIsRfPodcastsInstalledUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackIsRfPodcastsInstalledUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackIsRfPodcastsInstalledUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    TrackIsRfPodcastsInstalledUseCase instance = new TrackIsRfPodcastsInstalledUseCase(eventBusProvider.get());
    // The order is fixed: the field can only be set on an object that already exists, so
    // construction has to come first.
    TrackIsRfPodcastsInstalledUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackIsRfPodcastsInstalledUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackIsRfPodcastsInstalledUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  public static TrackIsRfPodcastsInstalledUseCase newTrackIsRfPodcastsInstalledUseCase(
      EventBus eventBus) {
    return new TrackIsRfPodcastsInstalledUseCase(eventBus);
  }
}

/*
 * Produces GetDownloadPodcastsUseCase objects for Dagger, first calling the constructor with an
 * EventBus and then setting the downloadDomain field through the members injector.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDownloadPodcastsUseCase_Factory implements Factory<GetDownloadPodcastsUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDomain> downloadDomainProvider;

  /**
   * Providers are stored unresolved, so dependency lookup is postponed until an instance is built.
   */
  public GetDownloadPodcastsUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
  }

  /**
   * Each call yields a new object because provideInstance is called every time with no caching.
   */
  @Override
  public GetDownloadPodcastsUseCase get() {
    return provideInstance(eventBusProvider, downloadDomainProvider);
  }

  public static GetDownloadPodcastsUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    GetDownloadPodcastsUseCase instance = new GetDownloadPodcastsUseCase(eventBusProvider.get());
    // Follows construction, so the constructor cannot use downloadDomain.
    GetDownloadPodcastsUseCase_MembersInjector.injectDownloadDomain(instance, downloadDomainProvider.get());
    return instance;
  }

  public static GetDownloadPodcastsUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    return new GetDownloadPodcastsUseCase_Factory(eventBusProvider, downloadDomainProvider);
  }

  /**
   * Leaves downloadDomain at its default. The caller must inject it before relying on it.
   */
  public static GetDownloadPodcastsUseCase newGetDownloadPodcastsUseCase(EventBus bus) {
    return new GetDownloadPodcastsUseCase(bus);
  }
}

/*
 * Assembles GetDownloadPodcastsCountUseCase objects. The EventBus is passed through the
 * constructor and the DownloadDomain is injected into a field afterwards, via the static helper of
 * the matching members injector.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDownloadPodcastsCountUseCase_Factory implements Factory<GetDownloadPodcastsCountUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDomain> downloadDomainProvider;

  /**
   * Neither provider is called here. Resolution waits for get.
   */
  public GetDownloadPodcastsCountUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
  }

  /**
   * No instance is cached. Each call resolves both providers anew and constructs a separate
   * object.
   */
  @Override
  public GetDownloadPodcastsCountUseCase get() {
    return provideInstance(eventBusProvider, downloadDomainProvider);
  }

  public static GetDownloadPodcastsCountUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider) {
    GetDownloadPodcastsCountUseCase instance = new GetDownloadPodcastsCountUseCase(eventBusProvider.get());
    // Because this runs after construction, any logic in the GetDownloadPodcastsCountUseCase
    // constructor sees downloadDomain as unset.
    GetDownloadPodcastsCountUseCase_MembersInjector.injectDownloadDomain(instance, downloadDomainProvider.get());
    return instance;
  }

  public static GetDownloadPodcastsCountUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider) {
    return new GetDownloadPodcastsCountUseCase_Factory(eventBusProvider, downloadDomainProvider);
  }

  /**
   * Skips field injection entirely. Callers using this must set the DownloadDomain themselves, for
   * example through injectDownloadDomain.
   */
  public static GetDownloadPodcastsCountUseCase newGetDownloadPodcastsCountUseCase(EventBus bus) {
    return new GetDownloadPodcastsCountUseCase(bus);
  }
}

/*
 * Provides GetDownloadPodcastUseCase objects by constructing them with an EventBus and then
 * assigning their downloadDomain field through the members injector.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDownloadPodcastUseCase_Factory implements Factory<GetDownloadPodcastUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDomain> downloadDomainProvider;

  /**
   * Saves the providers without resolving them, so creating the factory has no side effects on the
   * dependencies.
   */
  public GetDownloadPodcastUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
  }

  /**
   * Returns a fresh object each time, since provideInstance keeps no reference to earlier results.
   */
  @Override
  public GetDownloadPodcastUseCase get() {
    return provideInstance(eventBusProvider, downloadDomainProvider);
  }

  public static GetDownloadPodcastUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    GetDownloadPodcastUseCase instance = new GetDownloadPodcastUseCase(eventBusProvider.get());
    // Field injection happens only after the constructor finishes. The constructor body sees
    // downloadDomain unset.
    GetDownloadPodcastUseCase_MembersInjector.injectDownloadDomain(instance, downloadDomainProvider.get());
    return instance;
  }

  public static GetDownloadPodcastUseCase_Factory create(Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider) {
    return new GetDownloadPodcastUseCase_Factory(eventBusProvider, downloadDomainProvider);
  }

  /**
   * Constructor-only path. The result lacks its DownloadDomain until one is injected separately.
   */
  public static GetDownloadPodcastUseCase newGetDownloadPodcastUseCase(EventBus bus) {
    return new GetDownloadPodcastUseCase(bus);
  }
}

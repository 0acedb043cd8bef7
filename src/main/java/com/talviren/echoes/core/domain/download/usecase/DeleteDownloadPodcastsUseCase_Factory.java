/*
 * Creates DeleteDownloadPodcastsUseCase instances. Each get call takes an EventBus for the
 * constructor, then sets the downloadDomain field through the members injector's static helper.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DeleteDownloadPodcastsUseCase_Factory implements Factory<DeleteDownloadPodcastsUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDomain> downloadDomainProvider;

  /**
   * The providers are kept as they are. Dependencies are fetched only when an instance is
   * requested.
   */
  public DeleteDownloadPodcastsUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers. There is no caching, so two calls give
   * two distinct objects.
   */
  @Override
  public DeleteDownloadPodcastsUseCase get() {
    return provideInstance(eventBusProvider, downloadDomainProvider);
  }

  public static DeleteDownloadPodcastsUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    DeleteDownloadPodcastsUseCase instance = new DeleteDownloadPodcastsUseCase(eventBusProvider.get());
    // The injection follows construction. Code in the DeleteDownloadPodcastsUseCase constructor
    // cannot rely on downloadDomain being set.
    DeleteDownloadPodcastsUseCase_MembersInjector.injectDownloadDomain(instance, downloadDomainProvider.get());
    return instance;
  }

  public static DeleteDownloadPodcastsUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider) {
    return new DeleteDownloadPodcastsUseCase_Factory(eventBusProvider, downloadDomainProvider);
  }

  /**
   * Bypasses the field step. The caller must supply the DownloadDomain afterwards, or the field
   * stays at its default.
   */
  public static DeleteDownloadPodcastsUseCase newDeleteDownloadPodcastsUseCase(EventBus bus) {
    return new DeleteDownloadPodcastsUseCase(bus);
  }
}

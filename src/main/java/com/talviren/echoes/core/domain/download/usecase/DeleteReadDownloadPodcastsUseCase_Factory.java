/*
 * Supplies DeleteReadDownloadPodcastsUseCase objects to Dagger. Construction receives the
 * EventBus. Field injection of the DownloadDomain then follows, using the members injector in the
 * same package.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DeleteReadDownloadPodcastsUseCase_Factory implements Factory<DeleteReadDownloadPodcastsUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDomain> downloadDomainProvider;

  /**
   * Keeping providers instead of values defers every lookup until get.
   */
  public DeleteReadDownloadPodcastsUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
  }

  /**
   * Every call goes through provideInstance, which calls both providers once and returns a brand
   * new object.
   */
  @Override
  public DeleteReadDownloadPodcastsUseCase get() {
    return provideInstance(eventBusProvider, downloadDomainProvider);
  }

  public static DeleteReadDownloadPodcastsUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider) {
    DeleteReadDownloadPodcastsUseCase instance = new DeleteReadDownloadPodcastsUseCase(eventBusProvider.get());
    // Must come after the constructor call because it writes into the built instance. The field is
    // therefore still empty during construction.
    DeleteReadDownloadPodcastsUseCase_MembersInjector.injectDownloadDomain(instance, downloadDomainProvider.get());
    return instance;
  }

  public static DeleteReadDownloadPodcastsUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider) {
    return new DeleteReadDownloadPodcastsUseCase_Factory(eventBusProvider, downloadDomainProvider);
  }

  /**
   * Builds the use case without its DownloadDomain. Pair it with injectDownloadDomain before use
   * if the field is needed.
   */
  public static DeleteReadDownloadPodcastsUseCase newDeleteReadDownloadPodcastsUseCase(
      EventBus bus) {
    return new DeleteReadDownloadPodcastsUseCase(bus);
  }
}

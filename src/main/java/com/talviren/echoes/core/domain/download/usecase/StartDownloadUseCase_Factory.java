/*
 * Builds StartDownloadUseCase objects on demand. Each one is constructed with an EventBus and then
 * receives its DownloadDomain through field injection by the members injector.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StartDownloadUseCase_Factory implements Factory<StartDownloadUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDomain> downloadDomainProvider;

  /**
   * Holds the providers without calling them until get.
   */
  public StartDownloadUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
  }

  /**
   * Calls provideInstance every time, so no instance is reused between calls.
   */
  @Override
  public StartDownloadUseCase get() {
    return provideInstance(eventBusProvider, downloadDomainProvider);
  }

  public static StartDownloadUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    StartDownloadUseCase instance = new StartDownloadUseCase(eventBusProvider.get());
    // Must follow construction. The constructor itself runs before downloadDomain is assigned.
    StartDownloadUseCase_MembersInjector.injectDownloadDomain(instance, downloadDomainProvider.get());
    return instance;
  }

  public static StartDownloadUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    return new StartDownloadUseCase_Factory(eventBusProvider, downloadDomainProvider);
  }

  /**
   * Returns an object whose downloadDomain is unset until injected separately.
   */
  public static StartDownloadUseCase newStartDownloadUseCase(EventBus bus) {
    return new StartDownloadUseCase(bus);
  }
}

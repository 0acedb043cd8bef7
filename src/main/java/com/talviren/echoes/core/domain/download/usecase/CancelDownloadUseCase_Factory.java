/*
 * Builds CancelDownloadUseCase objects for Dagger in two steps. The EventBus goes into the
 * constructor. The DownloadDomain is then written into the field by the matching members injector.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CancelDownloadUseCase_Factory implements Factory<CancelDownloadUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDomain> downloadDomainProvider;

  /**
   * Only stores the providers. Nothing is resolved until get runs.
   */
  public CancelDownloadUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
  }

  /**
   * Nothing is cached, so each call creates a new instance and asks each provider once.
   */
  @Override
  public CancelDownloadUseCase get() {
    return provideInstance(eventBusProvider, downloadDomainProvider);
  }

  public static CancelDownloadUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    CancelDownloadUseCase instance = new CancelDownloadUseCase(eventBusProvider.get());
    // Runs after the constructor returns, so downloadDomain is still unset while the constructor
    // body executes.
    CancelDownloadUseCase_MembersInjector.injectDownloadDomain(instance, downloadDomainProvider.get());
    return instance;
  }

  public static CancelDownloadUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    return new CancelDownloadUseCase_Factory(eventBusProvider, downloadDomainProvider);
  }

  /**
   * Uses the constructor only. The returned object has no DownloadDomain until
   * injectDownloadDomain is applied to it.
   */
  public static CancelDownloadUseCase newCancelDownloadUseCase(EventBus bus) {
    return new CancelDownloadUseCase(bus);
  }
}

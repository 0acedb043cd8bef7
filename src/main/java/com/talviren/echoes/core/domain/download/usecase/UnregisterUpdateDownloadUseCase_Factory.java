/*
 * Builds UnregisterUpdateDownloadUseCase objects for Dagger. get() hands the two stored providers
 * to provideInstance, which constructs the use case with an EventBus and then sets its
 * downloadDomain field through the members injector. Both providers are queried again on every
 * get() call, so whether callers share an instance depends on the providers passed in.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UnregisterUpdateDownloadUseCase_Factory implements Factory<UnregisterUpdateDownloadUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDomain> downloadDomainProvider;

  public UnregisterUpdateDownloadUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
  }

  @Override
  public UnregisterUpdateDownloadUseCase get() {
    return provideInstance(eventBusProvider, downloadDomainProvider);
  }

  public static UnregisterUpdateDownloadUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider) {
    UnregisterUpdateDownloadUseCase instance = new UnregisterUpdateDownloadUseCase(eventBusProvider.get());
    // The domain is assigned after the constructor returns, so code running inside the constructor
    // still sees downloadDomain unset.
    UnregisterUpdateDownloadUseCase_MembersInjector.injectDownloadDomain(instance, downloadDomainProvider.get());
    return instance;
  }

  public static UnregisterUpdateDownloadUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider) {
    return new UnregisterUpdateDownloadUseCase_Factory(eventBusProvider, downloadDomainProvider);
  }

  /**
   * Only the EventBus is supplied here, so the returned object's downloadDomain has not been
   * assigned by this method.
   */
  public static UnregisterUpdateDownloadUseCase newUnregisterUpdateDownloadUseCase(EventBus eventBus) {
    return new UnregisterUpdateDownloadUseCase(eventBus);
  }
}

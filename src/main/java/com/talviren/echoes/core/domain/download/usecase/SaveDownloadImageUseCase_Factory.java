/*
 * Creates SaveDownloadImageUseCase objects by passing an EventBus to the constructor and then
 * injecting the DownloadDomain into a field with the members injector's static method.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SaveDownloadImageUseCase_Factory implements Factory<SaveDownloadImageUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDomain> downloadDomainProvider;

  /**
   * Only records the providers. No dependency is resolved yet.
   */
  public SaveDownloadImageUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
  }

  /**
   * Uncached, so each call resolves both providers once and returns a new instance.
   */
  @Override
  public SaveDownloadImageUseCase get() {
    return provideInstance(eventBusProvider, downloadDomainProvider);
  }

  public static SaveDownloadImageUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    SaveDownloadImageUseCase instance = new SaveDownloadImageUseCase(eventBusProvider.get());
    // Happens after construction, which means downloadDomain is not yet available inside the
    // constructor.
    SaveDownloadImageUseCase_MembersInjector.injectDownloadDomain(instance, downloadDomainProvider.get());
    return instance;
  }

  public static SaveDownloadImageUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DownloadDomain> downloadDomainProvider) {
    return new SaveDownloadImageUseCase_Factory(eventBusProvider, downloadDomainProvider);
  }

  /**
   * Builds without field injection. The returned object still needs injectDownloadDomain before
   * its DownloadDomain is set.
   */
  public static SaveDownloadImageUseCase newSaveDownloadImageUseCase(EventBus bus) {
    return new SaveDownloadImageUseCase(bus);
  }
}

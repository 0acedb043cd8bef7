/*
 * Supplies DiffusionHistoryDomain objects from DomainModule.provideDiffusionHistoryDomain, given
 * an EventBus and a DiffusionHistoryDatastore. get() forwards the stored providers to
 * provideInstance, which resolves them and calls proxyProvideDiffusionHistoryDomain. That method
 * calls the module and rejects a null result. The DiffusionHistoryDatastore type is also an input
 * of the DiffusionDomain factory in this package.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore;
import com.talviren.echoes.core.domain.history.DiffusionHistoryDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideDiffusionHistoryDomainFactory implements Factory<DiffusionHistoryDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider;

  /**
   * Stores both providers without resolving them; nothing is requested until get() is called.
   */
  public DomainModule_ProvideDiffusionHistoryDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.diffusionHistoryDatastoreProvider = diffusionHistoryDatastoreProvider;
  }

  /**
   * Keeps nothing between calls, so each call re-resolves both providers and reruns the module
   * method.
   */
  @Override
  public DiffusionHistoryDomain get() {
    return provideInstance(module, eventBusProvider, diffusionHistoryDatastoreProvider);
  }

  public static DiffusionHistoryDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider) {
    // The event bus is requested first, then the history datastore, matching argument order; a
    // throw from the first skips the second.
    return proxyProvideDiffusionHistoryDomain(module, eventBusProvider.get(), diffusionHistoryDatastoreProvider.get());
  }

  public static DomainModule_ProvideDiffusionHistoryDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider) {
    return new DomainModule_ProvideDiffusionHistoryDomainFactory(module, eventBusProvider, diffusionHistoryDatastoreProvider);
  }

  public static DiffusionHistoryDomain proxyProvideDiffusionHistoryDomain(DomainModule instance,
      EventBus eventBus, DiffusionHistoryDatastore diffusionHistoryDatastore) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDiffusionHistoryDomain(eventBus, diffusionHistoryDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a PlayServicesDomain by handing an EventBus and a PlayServicesDatastore, each fetched
 * from its provider on demand, to DomainModule.providePlayServicesDomain. get() delegates to
 * provideInstance, which resolves both providers and passes the values to
 * proxyProvidePlayServicesDomain, and that method rejects a null result. No instance is cached
 * here, so every get() reaches the module again.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.playservices.PlayServicesDatastore;
import com.talviren.echoes.core.domain.playservices.PlayServicesDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvidePlayServicesDomainFactory implements Factory<PlayServicesDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayServicesDatastore> playServicesDatastoreProvider;

  public DomainModule_ProvidePlayServicesDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<PlayServicesDatastore> playServicesDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.playServicesDatastoreProvider = playServicesDatastoreProvider;
  }

  @Override
  public PlayServicesDomain get() {
    return provideInstance(module, eventBusProvider, playServicesDatastoreProvider);
  }

  /**
   * The EventBus provider is resolved before the datastore provider, following Java's
   * left-to-right argument order.
   */
  public static PlayServicesDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<PlayServicesDatastore> playServicesDatastoreProvider) {
    return proxyProvidePlayServicesDomain(module, eventBusProvider.get(), playServicesDatastoreProvider.get());
  }

  public static DomainModule_ProvidePlayServicesDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<PlayServicesDatastore> playServicesDatastoreProvider) {
    return new DomainModule_ProvidePlayServicesDomainFactory(module, eventBusProvider, playServicesDatastoreProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the quoted message instead of
   * reaching the caller.
   */
  public static PlayServicesDomain proxyProvidePlayServicesDomain(DomainModule instance,
      EventBus eventBus, PlayServicesDatastore playServicesDatastore) {
    return Preconditions.checkNotNull(instance.providePlayServicesDomain(eventBus, playServicesDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

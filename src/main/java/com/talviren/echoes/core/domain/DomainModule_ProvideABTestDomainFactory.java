/*
 * Supplies an ABTestDomain on demand by asking DomainModule's provideABTestDomain for one. The
 * module is fed an EventBus and a RemoteConfigDatastore taken from their providers. Calls flow
 * from get to provideInstance to proxyProvideABTestDomain, and nothing is cached, so each get
 * reaches the module again.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;
import com.talviren.echoes.core.domain.abtest.ABTestDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideABTestDomainFactory implements Factory<ABTestDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider;

  public DomainModule_ProvideABTestDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.remoteConfigDatastoreProvider = remoteConfigDatastoreProvider;
  }

  @Override
  public ABTestDomain get() {
    return provideInstance(module, eventBusProvider, remoteConfigDatastoreProvider);
  }

  /**
   * Java evaluates arguments left to right, so the EventBus provider is resolved before the
   * RemoteConfigDatastore provider. If the first get throws, the second provider is never asked.
   */
  public static ABTestDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return proxyProvideABTestDomain(module, eventBusProvider.get(), remoteConfigDatastoreProvider.get());
  }

  public static DomainModule_ProvideABTestDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return new DomainModule_ProvideABTestDomainFactory(module, eventBusProvider, remoteConfigDatastoreProvider);
  }

  public static ABTestDomain proxyProvideABTestDomain(DomainModule instance, EventBus eventBus,
      RemoteConfigDatastore remoteConfigDatastore) {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null result.
    return Preconditions.checkNotNull(instance.provideABTestDomain(eventBus, remoteConfigDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies StandbyDomain objects by calling DomainModule.provideStandbyDomain with an EventBus and
 * a StandbyDatastore. get() resolves both providers through provideInstance and hands the values
 * to proxyProvideStandbyDomain, which runs the module method and rejects null. A fresh module call
 * happens on every get().
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.standby.StandbyDatastore;
import com.talviren.echoes.core.domain.standby.StandbyDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideStandbyDomainFactory implements Factory<StandbyDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Kept as a Provider so the datastore is fetched only when get() runs.
   */
  private final Provider<StandbyDatastore> standbyDatastoreProvider;

  public DomainModule_ProvideStandbyDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<StandbyDatastore> standbyDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.standbyDatastoreProvider = standbyDatastoreProvider;
  }

  @Override
  public StandbyDomain get() {
    return provideInstance(module, eventBusProvider, standbyDatastoreProvider);
  }

  public static StandbyDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<StandbyDatastore> standbyDatastoreProvider) {
    // EventBus is resolved before StandbyDatastore, following Java's left-to-right argument
    // evaluation.
    return proxyProvideStandbyDomain(module, eventBusProvider.get(), standbyDatastoreProvider.get());
  }

  public static DomainModule_ProvideStandbyDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<StandbyDatastore> standbyDatastoreProvider) {
    return new DomainModule_ProvideStandbyDomainFactory(module, eventBusProvider, standbyDatastoreProvider);
  }

  public static StandbyDomain proxyProvideStandbyDomain(DomainModule instance,
      EventBus eventBus, StandbyDatastore standbyDatastore) {
    // A null result from the module method raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStandbyDomain(eventBus, standbyDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds SyncStationsFromNetworkUseCase instances for injection. provideInstance constructs the
 * use case with the bus from eventBusProvider and then assigns stationDomain through the members
 * injector. get() passes the stored providers to it, so every call reads both providers again and
 * returns a separate instance.
 */
package com.talviren.echoes.core.domain.station.usecase;

import com.talviren.echoes.core.domain.station.StationDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SyncStationsFromNetworkUseCase_Factory implements Factory<SyncStationsFromNetworkUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<StationDomain> stationDomainProvider;

  public SyncStationsFromNetworkUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<StationDomain> stationDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.stationDomainProvider = stationDomainProvider;
  }

  @Override
  public SyncStationsFromNetworkUseCase get() {
    return provideInstance(eventBusProvider, stationDomainProvider);
  }

  public static SyncStationsFromNetworkUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<StationDomain> stationDomainProvider) {
    // The constructor needs the bus, and the field can only be set once the object exists, hence
    // this order.
    SyncStationsFromNetworkUseCase instance = new SyncStationsFromNetworkUseCase(eventBusProvider.get());
    SyncStationsFromNetworkUseCase_MembersInjector.injectStationDomain(instance, stationDomainProvider.get());
    return instance;
  }

  public static SyncStationsFromNetworkUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<StationDomain> stationDomainProvider) {
    return new SyncStationsFromNetworkUseCase_Factory(eventBusProvider, stationDomainProvider);
  }

  /**
   * Skips field injection, so an instance built this way has a null stationDomain until something
   * injects it.
   */
  public static SyncStationsFromNetworkUseCase newSyncStationsFromNetworkUseCase(
      EventBus eventBus) {
    return new SyncStationsFromNetworkUseCase(eventBus);
  }
}

/*
 * Builds GetStationDataUseCase instances for injection. get() and provideInstance first construct
 * the use case with an EventBus taken from its provider, then set the public stationDomain field
 * through the members injector, so the returned object holds both dependencies. Nothing is cached
 * here: each get() call reads both providers again and returns a new instance.
 */
package com.talviren.echoes.core.domain.station.usecase;

import com.talviren.echoes.core.domain.station.StationDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetStationDataUseCase_Factory implements Factory<GetStationDataUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<StationDomain> stationDomainProvider;

  public GetStationDataUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<StationDomain> stationDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.stationDomainProvider = stationDomainProvider;
  }

  @Override
  public GetStationDataUseCase get() {
    return provideInstance(eventBusProvider, stationDomainProvider);
  }

  public static GetStationDataUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<StationDomain> stationDomainProvider) {
    // The object must exist before its field can be injected, so constructor injection comes
    // first.
    GetStationDataUseCase instance = new GetStationDataUseCase(eventBusProvider.get());
    GetStationDataUseCase_MembersInjector.injectStationDomain(instance, stationDomainProvider.get());
    return instance;
  }

  public static GetStationDataUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<StationDomain> stationDomainProvider) {
    return new GetStationDataUseCase_Factory(eventBusProvider, stationDomainProvider);
  }

  /**
   * Uses only the EventBus, so stationDomain stays null until it is injected separately.
   */
  public static GetStationDataUseCase newGetStationDataUseCase(EventBus eventBus) {
    return new GetStationDataUseCase(eventBus);
  }
}

/*
 * Fills the stationDomain field of an existing SyncStationsFromNetworkUseCase. injectMembers
 * obtains a value from the provider on every call. The static injectStationDomain takes a value
 * directly, which lets the factory inject without creating an injector.
 */
package com.talviren.echoes.core.domain.station.usecase;

import com.talviren.echoes.core.domain.station.StationDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncStationsFromNetworkUseCase_MembersInjector implements MembersInjector<SyncStationsFromNetworkUseCase> {
  private final Provider<StationDomain> stationDomainProvider;

  public SyncStationsFromNetworkUseCase_MembersInjector(
      Provider<StationDomain> stationDomainProvider) {
    this.stationDomainProvider = stationDomainProvider;
  }

  public static MembersInjector<SyncStationsFromNetworkUseCase> create(
      Provider<StationDomain> stationDomainProvider) {
    return new SyncStationsFromNetworkUseCase_MembersInjector(stationDomainProvider);
  }

  @Override
  public void injectMembers(SyncStationsFromNetworkUseCase instance) {
    injectStationDomain(instance, stationDomainProvider.get());
  }

  public static void injectStationDomain(SyncStationsFromNetworkUseCase instance,
      StationDomain stationDomain) {
    // Replaces whatever the field held before, including with null.
    instance.stationDomain = stationDomain;
  }
}

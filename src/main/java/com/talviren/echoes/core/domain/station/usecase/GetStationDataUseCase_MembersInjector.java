/*
 * Sets the stationDomain field on a GetStationDataUseCase that has already been constructed.
 * injectMembers reads the provider on every call, while the static injectStationDomain lets the
 * factory assign a value it has already fetched.
 */
package com.talviren.echoes.core.domain.station.usecase;

import com.talviren.echoes.core.domain.station.StationDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetStationDataUseCase_MembersInjector implements MembersInjector<GetStationDataUseCase> {
  private final Provider<StationDomain> stationDomainProvider;

  public GetStationDataUseCase_MembersInjector(Provider<StationDomain> stationDomainProvider) {
    this.stationDomainProvider = stationDomainProvider;
  }

  public static MembersInjector<GetStationDataUseCase> create(
      Provider<StationDomain> stationDomainProvider) {
    return new GetStationDataUseCase_MembersInjector(stationDomainProvider);
  }

  @Override
  public void injectMembers(GetStationDataUseCase instance) {
    injectStationDomain(instance, stationDomainProvider.get());
  }

  public static void injectStationDomain(GetStationDataUseCase instance,
      StationDomain stationDomain) {
    // A plain field assignment that overwrites any earlier value, including with null.
    instance.stationDomain = stationDomain;
  }
}

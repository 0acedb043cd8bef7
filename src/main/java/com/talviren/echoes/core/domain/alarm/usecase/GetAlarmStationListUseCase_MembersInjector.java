/*
 * Sets the alarmDomain field on an existing GetAlarmStationListUseCase. injectMembers fetches a
 * fresh value from the provider on every call. The static injectAlarmDomain writes a value it is
 * given, and the factory uses it after construction.
 */
package com.talviren.echoes.core.domain.alarm.usecase;

import com.talviren.echoes.core.domain.alarm.AlarmDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAlarmStationListUseCase_MembersInjector implements MembersInjector<GetAlarmStationListUseCase> {
  private final Provider<AlarmDomain> alarmDomainProvider;

  public GetAlarmStationListUseCase_MembersInjector(Provider<AlarmDomain> alarmDomainProvider) {
    this.alarmDomainProvider = alarmDomainProvider;
  }

  public static MembersInjector<GetAlarmStationListUseCase> create(
      Provider<AlarmDomain> alarmDomainProvider) {
    return new GetAlarmStationListUseCase_MembersInjector(alarmDomainProvider);
  }

  @Override
  public void injectMembers(GetAlarmStationListUseCase instance) {
    injectAlarmDomain(instance, alarmDomainProvider.get());
  }

  public static void injectAlarmDomain(GetAlarmStationListUseCase instance,
      AlarmDomain alarmDomain) {
    // Because the field is assigned directly from this class, it cannot be private in
    // GetAlarmStationListUseCase.
    instance.alarmDomain = alarmDomain;
  }
}

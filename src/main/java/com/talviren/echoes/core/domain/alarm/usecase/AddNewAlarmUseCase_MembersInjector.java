/*
 * Fills the alarmDomain field of an AddNewAlarmUseCase that already exists. injectMembers takes a
 * value from the stored provider on each call. The static injectAlarmDomain takes the value
 * directly, and the factory calls it right after construction.
 */
package com.talviren.echoes.core.domain.alarm.usecase;

import com.talviren.echoes.core.domain.alarm.AlarmDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNewAlarmUseCase_MembersInjector implements MembersInjector<AddNewAlarmUseCase> {
  private final Provider<AlarmDomain> alarmDomainProvider;

  public AddNewAlarmUseCase_MembersInjector(Provider<AlarmDomain> alarmDomainProvider) {
    this.alarmDomainProvider = alarmDomainProvider;
  }

  public static MembersInjector<AddNewAlarmUseCase> create(
      Provider<AlarmDomain> alarmDomainProvider) {
    return new AddNewAlarmUseCase_MembersInjector(alarmDomainProvider);
  }

  @Override
  public void injectMembers(AddNewAlarmUseCase instance) {
    injectAlarmDomain(instance, alarmDomainProvider.get());
  }

  public static void injectAlarmDomain(AddNewAlarmUseCase instance, AlarmDomain alarmDomain) {
    // This is a direct field write, so alarmDomain must be visible at package level in
    // AddNewAlarmUseCase and cannot be private.
    instance.alarmDomain = alarmDomain;
  }
}

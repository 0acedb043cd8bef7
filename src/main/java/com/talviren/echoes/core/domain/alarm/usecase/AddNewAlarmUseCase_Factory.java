/*
 * Dagger Factory that builds an AddNewAlarmUseCase from two providers. The EventBus goes to the
 * constructor, and the AlarmDomain is then written into the new instance through
 * AddNewAlarmUseCase_MembersInjector.injectAlarmDomain. get() and the static provideInstance share
 * this two-step path. create wraps the providers in a new factory.
 */
package com.talviren.echoes.core.domain.alarm.usecase;

import com.talviren.echoes.core.domain.alarm.AlarmDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AddNewAlarmUseCase_Factory implements Factory<AddNewAlarmUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AlarmDomain> alarmDomainProvider;

  public AddNewAlarmUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AlarmDomain> alarmDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.alarmDomainProvider = alarmDomainProvider;
  }

  @Override
  public AddNewAlarmUseCase get() {
    return provideInstance(eventBusProvider, alarmDomainProvider);
  }

  public static AddNewAlarmUseCase provideInstance(Provider<EventBus> eventBusProvider, Provider<AlarmDomain> alarmDomainProvider) {
    // Construction comes before the field write, so alarmDomain is still unset while the
    // constructor runs and must not be used there.
    AddNewAlarmUseCase instance = new AddNewAlarmUseCase(eventBusProvider.get());
    AddNewAlarmUseCase_MembersInjector.injectAlarmDomain(instance, alarmDomainProvider.get());
    return instance;
  }

  public static AddNewAlarmUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AlarmDomain> alarmDomainProvider) {
    return new AddNewAlarmUseCase_Factory(eventBusProvider, alarmDomainProvider);
  }

  /**
   * Builds the use case with the EventBus only. alarmDomain stays unset until injectAlarmDomain is
   * called on the result.
   */
  public static AddNewAlarmUseCase newAddNewAlarmUseCase(EventBus eventBus) {
    return new AddNewAlarmUseCase(eventBus);
  }
}

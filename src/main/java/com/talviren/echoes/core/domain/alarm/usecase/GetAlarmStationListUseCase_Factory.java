/*
 * Dagger Factory for GetAlarmStationListUseCase that works the same way as the alarm-adding one.
 * The EventBus from its provider is passed to the constructor, and the AlarmDomain from the other
 * provider is then set on the instance through GetAlarmStationListUseCase_MembersInjector. get()
 * delegates to provideInstance, so both paths build and inject identically.
 */
package com.talviren.echoes.core.domain.alarm.usecase;

import com.talviren.echoes.core.domain.alarm.AlarmDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetAlarmStationListUseCase_Factory implements Factory<GetAlarmStationListUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AlarmDomain> alarmDomainProvider;

  public GetAlarmStationListUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AlarmDomain> alarmDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.alarmDomainProvider = alarmDomainProvider;
  }

  @Override
  public GetAlarmStationListUseCase get() {
    return provideInstance(eventBusProvider, alarmDomainProvider);
  }

  public static GetAlarmStationListUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AlarmDomain> alarmDomainProvider) {
    // The domain is injected only after the object exists, so constructor code sees alarmDomain
    // unset.
    GetAlarmStationListUseCase instance = new GetAlarmStationListUseCase(eventBusProvider.get());
    GetAlarmStationListUseCase_MembersInjector.injectAlarmDomain(instance, alarmDomainProvider.get());
    return instance;
  }

  public static GetAlarmStationListUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AlarmDomain> alarmDomainProvider) {
    return new GetAlarmStationListUseCase_Factory(eventBusProvider, alarmDomainProvider);
  }

  /**
   * Returns an instance with only the EventBus wired. The caller must set alarmDomain separately,
   * for example with injectAlarmDomain.
   */
  public static GetAlarmStationListUseCase newGetAlarmStationListUseCase(EventBus eventBus) {
    return new GetAlarmStationListUseCase(eventBus);
  }
}

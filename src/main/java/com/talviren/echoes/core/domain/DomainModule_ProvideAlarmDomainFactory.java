/*
 * Produces an AlarmDomain by passing five resolved values to DomainModule's provideAlarmDomain: an
 * Android Context, an EventBus, an RfAlarmManager, an EchoesStationDomain and a UserProfileDomain.
 * get forwards the stored providers to provideInstance, which resolves them. The values then go to
 * proxyProvideAlarmDomain for the module call and the null check.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.domain.alarm.AlarmDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.talviren.alarm.RfAlarmManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideAlarmDomainFactory implements Factory<AlarmDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RfAlarmManager> alarmManagerProvider;

  private final Provider<EchoesStationDomain> echoesStationDomainProvider;

  private final Provider<UserProfileDomain> userProfileDomainProvider;

  /**
   * Holds on to the module and providers only, and builds no dependency at construction time.
   * Creating this factory therefore does nothing to the module.
   */
  public DomainModule_ProvideAlarmDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<RfAlarmManager> alarmManagerProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<UserProfileDomain> userProfileDomainProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.echoesStationDomainProvider = echoesStationDomainProvider;
    this.userProfileDomainProvider = userProfileDomainProvider;
  }

  /**
   * Every call rebuilds through the module, and no instance is kept in this factory.
   */
  @Override
  public AlarmDomain get() {
    return provideInstance(module, contextProvider, eventBusProvider, alarmManagerProvider, echoesStationDomainProvider, userProfileDomainProvider);
  }

  /**
   * Resolves the five providers left to right. A failure in, for example, alarmManagerProvider.get
   * stops the call before the station and user profile providers are asked and before the module
   * runs.
   */
  public static AlarmDomain provideInstance(DomainModule module, Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider, Provider<RfAlarmManager> alarmManagerProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<UserProfileDomain> userProfileDomainProvider) {
    return proxyProvideAlarmDomain(module, contextProvider.get(), eventBusProvider.get(), alarmManagerProvider.get(), echoesStationDomainProvider.get(), userProfileDomainProvider.get());
  }

  public static DomainModule_ProvideAlarmDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<RfAlarmManager> alarmManagerProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<UserProfileDomain> userProfileDomainProvider) {
    return new DomainModule_ProvideAlarmDomainFactory(module, contextProvider, eventBusProvider, alarmManagerProvider, echoesStationDomainProvider, userProfileDomainProvider);
  }

  public static AlarmDomain proxyProvideAlarmDomain(DomainModule instance, Context context,
      EventBus eventBus, RfAlarmManager alarmManager, EchoesStationDomain echoesStationDomain,
      UserProfileDomain userProfileDomain) {
    // Preconditions.checkNotNull returns the module's value unchanged when it is non-null and
    // otherwise throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAlarmDomain(context, eventBus, alarmManager, echoesStationDomain, userProfileDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}

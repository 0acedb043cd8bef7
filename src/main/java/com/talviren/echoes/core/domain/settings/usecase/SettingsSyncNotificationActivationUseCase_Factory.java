/*
 * Builds SettingsSyncNotificationActivationUseCase instances for Dagger from three providers. The
 * event bus goes through the constructor, and then SettingsDomain and AnalyticDomain are written
 * into fields through the members injector, in that order. get() delegates to provideInstance, and
 * create wraps the providers in a new factory. newSettingsSyncNotificationActivationUseCase only
 * calls the constructor, so both injected fields stay unset on the object it returns.
 */
package com.talviren.echoes.core.domain.settings.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.settings.SettingsDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsSyncNotificationActivationUseCase_Factory implements Factory<SettingsSyncNotificationActivationUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsDomain> settingsDomainProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public SettingsSyncNotificationActivationUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<SettingsDomain> settingsDomainProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.settingsDomainProvider = settingsDomainProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public SettingsSyncNotificationActivationUseCase get() {
    // Each call creates a separate use case and reads all three providers afresh.
    return provideInstance(eventBusProvider, settingsDomainProvider, analyticDomainProvider);
  }

  public static SettingsSyncNotificationActivationUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<SettingsDomain> settingsDomainProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    SettingsSyncNotificationActivationUseCase instance = new SettingsSyncNotificationActivationUseCase(eventBusProvider.get());
    // Field injection runs only after the constructor returns, since both static injectors write
    // into the object it produced.
    SettingsSyncNotificationActivationUseCase_MembersInjector.injectSettingsDomain(instance, settingsDomainProvider.get());
    // The analytics dependency is set last, so it is not assigned during construction or while the
    // settings field is being set.
    SettingsSyncNotificationActivationUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static SettingsSyncNotificationActivationUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<SettingsDomain> settingsDomainProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new SettingsSyncNotificationActivationUseCase_Factory(eventBusProvider, settingsDomainProvider, analyticDomainProvider);
  }

  public static SettingsSyncNotificationActivationUseCase newSettingsSyncNotificationActivationUseCase(
      EventBus eventBus) {
    return new SettingsSyncNotificationActivationUseCase(eventBus);
  }
}

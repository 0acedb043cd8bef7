/*
 * Builds SettingsCheckCastActivationUseCase instances for Dagger. The event bus goes in through
 * the constructor, and then the SettingsDomain is set as a field through the members injector.
 * get() and provideInstance run that same sequence, while newSettingsCheckCastActivationUseCase
 * only runs the constructor and leaves the settingsDomain field unset.
 */
package com.talviren.echoes.core.domain.settings.usecase;

import com.talviren.echoes.core.domain.settings.SettingsDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsCheckCastActivationUseCase_Factory implements Factory<SettingsCheckCastActivationUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsDomain> settingsDomainProvider;

  public SettingsCheckCastActivationUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<SettingsDomain> settingsDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.settingsDomainProvider = settingsDomainProvider;
  }

  @Override
  public SettingsCheckCastActivationUseCase get() {
    // Every call fetches fresh values from both providers, and whether those are shared instances
    // depends on how the providers are bound.
    return provideInstance(eventBusProvider, settingsDomainProvider);
  }

  public static SettingsCheckCastActivationUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<SettingsDomain> settingsDomainProvider) {
    SettingsCheckCastActivationUseCase instance = new SettingsCheckCastActivationUseCase(eventBusProvider.get());
    // Injection must come after construction, because it writes a field on the object just built.
    SettingsCheckCastActivationUseCase_MembersInjector.injectSettingsDomain(instance, settingsDomainProvider.get());
    return instance;
  }

  public static SettingsCheckCastActivationUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<SettingsDomain> settingsDomainProvider) {
    return new SettingsCheckCastActivationUseCase_Factory(eventBusProvider, settingsDomainProvider);
  }

  public static SettingsCheckCastActivationUseCase newSettingsCheckCastActivationUseCase(
      EventBus eventBus) {
    return new SettingsCheckCastActivationUseCase(eventBus);
  }
}

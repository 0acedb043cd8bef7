/*
 * Builds SettingsSyncAudioQualityUseCase instances for Dagger in two steps: the constructor takes
 * the event bus, then the members injector sets the SettingsDomain field. Only get() and
 * provideInstance perform both steps, and newSettingsSyncAudioQualityUseCase returns an object
 * whose settingsDomain field is still unset.
 */
package com.talviren.echoes.core.domain.settings.usecase;

import com.talviren.echoes.core.domain.settings.SettingsDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsSyncAudioQualityUseCase_Factory implements Factory<SettingsSyncAudioQualityUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsDomain> settingsDomainProvider;

  public SettingsSyncAudioQualityUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<SettingsDomain> settingsDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.settingsDomainProvider = settingsDomainProvider;
  }

  @Override
  public SettingsSyncAudioQualityUseCase get() {
    // Every call builds a new use case and pulls fresh values from both providers.
    return provideInstance(eventBusProvider, settingsDomainProvider);
  }

  public static SettingsSyncAudioQualityUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<SettingsDomain> settingsDomainProvider) {
    SettingsSyncAudioQualityUseCase instance = new SettingsSyncAudioQualityUseCase(eventBusProvider.get());
    // This step has to run on the constructed object, which is why it follows the constructor
    // call.
    SettingsSyncAudioQualityUseCase_MembersInjector.injectSettingsDomain(instance, settingsDomainProvider.get());
    return instance;
  }

  public static SettingsSyncAudioQualityUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<SettingsDomain> settingsDomainProvider) {
    return new SettingsSyncAudioQualityUseCase_Factory(eventBusProvider, settingsDomainProvider);
  }

  public static SettingsSyncAudioQualityUseCase newSettingsSyncAudioQualityUseCase(
      EventBus eventBus) {
    return new SettingsSyncAudioQualityUseCase(eventBus);
  }
}

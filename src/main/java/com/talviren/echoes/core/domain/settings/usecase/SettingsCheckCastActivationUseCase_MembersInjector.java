/*
 * Sets the settingsDomain field of an existing SettingsCheckCastActivationUseCase. This happens
 * either from the held provider through injectMembers, or directly through the static
 * injectSettingsDomain, which the factory also calls.
 */
package com.talviren.echoes.core.domain.settings.usecase;

import com.talviren.echoes.core.domain.settings.SettingsDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsCheckCastActivationUseCase_MembersInjector implements MembersInjector<SettingsCheckCastActivationUseCase> {
  private final Provider<SettingsDomain> settingsDomainProvider;

  public SettingsCheckCastActivationUseCase_MembersInjector(
      Provider<SettingsDomain> settingsDomainProvider) {
    this.settingsDomainProvider = settingsDomainProvider;
  }

  public static MembersInjector<SettingsCheckCastActivationUseCase> create(
      Provider<SettingsDomain> settingsDomainProvider) {
    return new SettingsCheckCastActivationUseCase_MembersInjector(settingsDomainProvider);
  }

  @Override
  public void injectMembers(SettingsCheckCastActivationUseCase instance) {
    // The provider is called on every injection, so each instance receives whatever the provider
    // yields at that moment.
    injectSettingsDomain(instance, settingsDomainProvider.get());
  }

  public static void injectSettingsDomain(SettingsCheckCastActivationUseCase instance, SettingsDomain settingsDomain) {
    // Plain field write with no null check, so a later call overwrites the earlier value.
    instance.settingsDomain = settingsDomain;
  }
}

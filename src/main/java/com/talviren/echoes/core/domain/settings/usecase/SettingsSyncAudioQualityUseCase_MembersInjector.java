/*
 * Assigns the SettingsDomain dependency to a SettingsSyncAudioQualityUseCase after construction.
 * The instance method draws the value from the held provider, and the static injectSettingsDomain
 * takes it directly, which is the form the factory uses.
 */
package com.talviren.echoes.core.domain.settings.usecase;

import com.talviren.echoes.core.domain.settings.SettingsDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsSyncAudioQualityUseCase_MembersInjector implements MembersInjector<SettingsSyncAudioQualityUseCase> {
  private final Provider<SettingsDomain> settingsDomainProvider;

  public SettingsSyncAudioQualityUseCase_MembersInjector(
      Provider<SettingsDomain> settingsDomainProvider) {
    this.settingsDomainProvider = settingsDomainProvider;
  }

  public static MembersInjector<SettingsSyncAudioQualityUseCase> create(
      Provider<SettingsDomain> settingsDomainProvider) {
    return new SettingsSyncAudioQualityUseCase_MembersInjector(settingsDomainProvider);
  }

  @Override
  public void injectMembers(SettingsSyncAudioQualityUseCase instance) {
    // The provider is queried on each call, so repeated injection can hand different instances
    // depending on its binding.
    injectSettingsDomain(instance, settingsDomainProvider.get());
  }

  public static void injectSettingsDomain(SettingsSyncAudioQualityUseCase instance, SettingsDomain settingsDomain) {
    // Direct field assignment without a null check, so a later call replaces any earlier value.
    instance.settingsDomain = settingsDomain;
  }
}

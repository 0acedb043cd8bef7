/*
 * Assigns three settings use cases to fields of a SettingsFragment instance. injectMembers takes
 * one value from each provider and passes it to a static setter, one setter per field. The setters
 * are public, so a single field can also be set directly without providers. They write the fields
 * directly, so those fields cannot be private to SettingsFragment.
 */
package com.talviren.radio.talviren.android.screen.settings;

import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncAudioQualityUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

  private final Provider<SettingsSyncNotificationActivationUseCase> settingsSyncNotificationActivationUseCaseProvider;

  private final Provider<SettingsSyncStreamingAutoPlayActivationUseCase> settingsSyncStreamingAutoPlayActivationUseCaseProvider;

  private final Provider<SettingsSyncAudioQualityUseCase> settingsAudioQualityChangedUseCaseProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs, so creating the
   * injector does not build any use case.
   */
  public SettingsFragment_MembersInjector(
      Provider<SettingsSyncNotificationActivationUseCase> settingsSyncNotificationActivationUseCaseProvider,
      Provider<SettingsSyncStreamingAutoPlayActivationUseCase> settingsSyncStreamingAutoPlayActivationUseCaseProvider,
      Provider<SettingsSyncAudioQualityUseCase> settingsAudioQualityChangedUseCaseProvider) {
    this.settingsSyncNotificationActivationUseCaseProvider = settingsSyncNotificationActivationUseCaseProvider;
    this.settingsSyncStreamingAutoPlayActivationUseCaseProvider = settingsSyncStreamingAutoPlayActivationUseCaseProvider;
    this.settingsAudioQualityChangedUseCaseProvider = settingsAudioQualityChangedUseCaseProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsSyncNotificationActivationUseCase> settingsSyncNotificationActivationUseCaseProvider,
      Provider<SettingsSyncStreamingAutoPlayActivationUseCase> settingsSyncStreamingAutoPlayActivationUseCaseProvider,
      Provider<SettingsSyncAudioQualityUseCase> settingsAudioQualityChangedUseCaseProvider) {
    // Equivalent to the constructor; the three providers must be given in the same order as its
    // parameters.
    return new SettingsFragment_MembersInjector(settingsSyncNotificationActivationUseCaseProvider, settingsSyncStreamingAutoPlayActivationUseCaseProvider, settingsAudioQualityChangedUseCaseProvider);
  }

  /**
   * Values are fetched at injection time, in this order: notification, auto-play, audio quality.
   * If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSettingsSyncNotificationActivationUseCase(instance, settingsSyncNotificationActivationUseCaseProvider.get());
    injectSettingsSyncStreamingAutoPlayActivationUseCase(instance, settingsSyncStreamingAutoPlayActivationUseCaseProvider.get());
    injectSettingsAudioQualityChangedUseCase(instance, settingsAudioQualityChangedUseCaseProvider.get());
  }

  /**
   * A plain assignment with no null check, so passing null clears the field.
   */
  public static void injectSettingsSyncNotificationActivationUseCase(SettingsFragment instance,
      SettingsSyncNotificationActivationUseCase settingsSyncNotificationActivationUseCase) {
    instance.settingsSyncNotificationActivationUseCase = settingsSyncNotificationActivationUseCase;
  }

  public static void injectSettingsSyncStreamingAutoPlayActivationUseCase(SettingsFragment instance,
      SettingsSyncStreamingAutoPlayActivationUseCase settingsSyncStreamingAutoPlayActivationUseCase) {
    instance.settingsSyncStreamingAutoPlayActivationUseCase = settingsSyncStreamingAutoPlayActivationUseCase;
  }

  public static void injectSettingsAudioQualityChangedUseCase(SettingsFragment instance,
      SettingsSyncAudioQualityUseCase settingsAudioQualityChangedUseCase) {
    // Overwrites any earlier value, so a second injectMembers call replaces all three fields with
    // fresh provider results.
    instance.settingsAudioQualityChangedUseCase = settingsAudioQualityChangedUseCase;
  }
}

/*
 * Injects the SettingsDomain and AnalyticDomain fields into an existing
 * SettingsSyncStreamingAutoPlayActivationUseCase. injectMembers takes both values from the held
 * providers. The static injectors accept the values directly, and the factory uses them right
 * after the constructor.
 */
package com.talviren.echoes.core.domain.settings.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.settings.SettingsDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector implements MembersInjector<SettingsSyncStreamingAutoPlayActivationUseCase> {
  private final Provider<SettingsDomain> settingsDomainProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector(
      Provider<SettingsDomain> settingsDomainProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.settingsDomainProvider = settingsDomainProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  public static MembersInjector<SettingsSyncStreamingAutoPlayActivationUseCase> create(
      Provider<SettingsDomain> settingsDomainProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector(settingsDomainProvider, analyticDomainProvider);
  }

  @Override
  public void injectMembers(SettingsSyncStreamingAutoPlayActivationUseCase instance) {
    // Settings comes first and analytics second, the same order as the factory. Both providers are
    // asked again on every injection.
    injectSettingsDomain(instance, settingsDomainProvider.get());
    injectAnalyticDomain(instance, analyticDomainProvider.get());
  }

  public static void injectSettingsDomain(SettingsSyncStreamingAutoPlayActivationUseCase instance,
      SettingsDomain settingsDomain) {
    // Direct field write with no null check, so a second call replaces the earlier value.
    instance.settingsDomain = settingsDomain;
  }

  public static void injectAnalyticDomain(SettingsSyncStreamingAutoPlayActivationUseCase instance,
      AnalyticDomain analyticDomain) {
    // Same for the analytics field: the value passed, null included, is stored as is.
    instance.analyticDomain = analyticDomain;
  }
}

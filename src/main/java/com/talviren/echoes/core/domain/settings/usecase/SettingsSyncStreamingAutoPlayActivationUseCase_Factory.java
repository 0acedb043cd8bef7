/*
 * Builds SettingsSyncStreamingAutoPlayActivationUseCase instances for Dagger. The event bus is
 * passed to the constructor, and then the members injector fills the SettingsDomain and
 * AnalyticDomain fields in that order. get() and provideInstance follow the full sequence. create
 * only stores the three providers in a new factory, and
 * newSettingsSyncStreamingAutoPlayActivationUseCase runs the constructor alone, leaving both
 * fields unset.
 */
package com.talviren.echoes.core.domain.settings.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.settings.SettingsDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsSyncStreamingAutoPlayActivationUseCase_Factory implements Factory<SettingsSyncStreamingAutoPlayActivationUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsDomain> settingsDomainProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public SettingsSyncStreamingAutoPlayActivationUseCase_Factory(
      Provider<EventBus> eventBusProvider, Provider<SettingsDomain> settingsDomainProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.settingsDomainProvider = settingsDomainProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public SettingsSyncStreamingAutoPlayActivationUseCase get() {
    // Each call yields a distinct use case object, with all three providers read again.
    return provideInstance(eventBusProvider, settingsDomainProvider, analyticDomainProvider);
  }

  public static SettingsSyncStreamingAutoPlayActivationUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<SettingsDomain> settingsDomainProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    SettingsSyncStreamingAutoPlayActivationUseCase instance = new SettingsSyncStreamingAutoPlayActivationUseCase(eventBusProvider.get());
    // This must follow the constructor, since it assigns into the object that was just created.
    SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector.injectSettingsDomain(instance, settingsDomainProvider.get());
    // The analytics field is filled last, after the settings field, so neither is available until
    // provideInstance returns.
    SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static SettingsSyncStreamingAutoPlayActivationUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<SettingsDomain> settingsDomainProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new SettingsSyncStreamingAutoPlayActivationUseCase_Factory(eventBusProvider, settingsDomainProvider, analyticDomainProvider);
  }

  public static SettingsSyncStreamingAutoPlayActivationUseCase newSettingsSyncStreamingAutoPlayActivationUseCase(
      EventBus eventBus) {
    return new SettingsSyncStreamingAutoPlayActivationUseCase(eventBus);
  }
}

/*
 * Builds CheckVersionUseCase instances for the Dagger graph. get pulls an EventBus, an
 * AdRulesDomain and a CheckVersionDomain from their providers, constructs the use case with the
 * bus, then sets both domain fields through CheckVersionUseCase_MembersInjector. Each get call
 * asks every provider again, so whether instances are shared depends on those providers.
 */
package com.talviren.echoes.core.domain.versionchecker.usecase;

import com.talviren.echoes.core.domain.ad.AdRulesDomain;
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CheckVersionUseCase_Factory implements Factory<CheckVersionUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AdRulesDomain> adRulesDomainProvider;

  private final Provider<CheckVersionDomain> checkVersionDomainProvider;

  public CheckVersionUseCase_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<AdRulesDomain> adRulesDomainProvider,
      Provider<CheckVersionDomain> checkVersionDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.adRulesDomainProvider = adRulesDomainProvider;
    this.checkVersionDomainProvider = checkVersionDomainProvider;
  }

  @Override
  public CheckVersionUseCase get() {
    return provideInstance(
        eventBusProvider, adRulesDomainProvider, checkVersionDomainProvider);
  }

  public static CheckVersionUseCase provideInstance(
      Provider<EventBus> eventBusProvider,
      Provider<AdRulesDomain> adRulesDomainProvider,
      Provider<CheckVersionDomain> checkVersionDomainProvider) {
    // Constructor injection has to come first because field injection needs an existing instance;
    // the two domain fields stay null until the inject calls below run.
    CheckVersionUseCase instance = new CheckVersionUseCase(eventBusProvider.get());
    CheckVersionUseCase_MembersInjector.injectAdRulesDomain(
        instance, adRulesDomainProvider.get());
    CheckVersionUseCase_MembersInjector.injectCheckVersionDomain(
        instance, checkVersionDomainProvider.get());
    return instance;
  }

  public static CheckVersionUseCase_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<AdRulesDomain> adRulesDomainProvider,
      Provider<CheckVersionDomain> checkVersionDomainProvider) {
    return new CheckVersionUseCase_Factory(
        eventBusProvider, adRulesDomainProvider, checkVersionDomainProvider);
  }

  /**
   * Builds the use case with only the bus, leaving adRulesDomain and checkVersionDomain unset for
   * the caller to fill.
   */
  public static CheckVersionUseCase newCheckVersionUseCase(EventBus eventBus) {
    return new CheckVersionUseCase(eventBus);
  }
}

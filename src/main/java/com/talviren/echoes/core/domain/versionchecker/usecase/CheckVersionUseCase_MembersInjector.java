/*
 * Sets the two @Inject fields of an existing CheckVersionUseCase. injectMembers reads each
 * provider once per call and assigns the results. CheckVersionUseCase_Factory also calls the
 * static inject methods directly after constructing the use case, so the assignment logic lives in
 * one place.
 */
package com.talviren.echoes.core.domain.versionchecker.usecase;

import com.talviren.echoes.core.domain.ad.AdRulesDomain;
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckVersionUseCase_MembersInjector implements MembersInjector<CheckVersionUseCase> {
  private final Provider<AdRulesDomain> adRulesDomainProvider;

  private final Provider<CheckVersionDomain> checkVersionDomainProvider;

  public CheckVersionUseCase_MembersInjector(
      Provider<AdRulesDomain> adRulesDomainProvider,
      Provider<CheckVersionDomain> checkVersionDomainProvider) {
    this.adRulesDomainProvider = adRulesDomainProvider;
    this.checkVersionDomainProvider = checkVersionDomainProvider;
  }

  public static MembersInjector<CheckVersionUseCase> create(
      Provider<AdRulesDomain> adRulesDomainProvider,
      Provider<CheckVersionDomain> checkVersionDomainProvider) {
    return new CheckVersionUseCase_MembersInjector(
        adRulesDomainProvider, checkVersionDomainProvider);
  }

  @Override
  public void injectMembers(CheckVersionUseCase instance) {
    // Providers are read at injection time rather than at construction, so each injectMembers call
    // may receive fresh instances.
    injectAdRulesDomain(instance, adRulesDomainProvider.get());
    injectCheckVersionDomain(instance, checkVersionDomainProvider.get());
  }

  /**
   * Writes the public field directly, replacing any value already set.
   */
  public static void injectAdRulesDomain(CheckVersionUseCase instance, AdRulesDomain adRulesDomain) {
    instance.adRulesDomain = adRulesDomain;
  }

  public static void injectCheckVersionDomain(
      CheckVersionUseCase instance, CheckVersionDomain checkVersionDomain) {
    instance.checkVersionDomain = checkVersionDomain;
  }
}

/*
 * Writes brandDomain onto a StartBrandHomeDisplayUseCase after it has been constructed;
 * injectMembers draws the value from its provider, and the static injectBrandDomain, shared with
 * the factory, assigns a given value.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartBrandHomeDisplayUseCase_MembersInjector implements MembersInjector<StartBrandHomeDisplayUseCase> {
  private final Provider<BrandDomain> brandDomainProvider;

  public StartBrandHomeDisplayUseCase_MembersInjector(Provider<BrandDomain> brandDomainProvider) {
    this.brandDomainProvider = brandDomainProvider;
  }

  public static MembersInjector<StartBrandHomeDisplayUseCase> create(
      Provider<BrandDomain> brandDomainProvider) {
    return new StartBrandHomeDisplayUseCase_MembersInjector(brandDomainProvider);
  }

  @Override
  public void injectMembers(StartBrandHomeDisplayUseCase instance) {
    // One provider call per injection; a repeat call overwrites the field.
    injectBrandDomain(instance, brandDomainProvider.get());
  }

  public static void injectBrandDomain(StartBrandHomeDisplayUseCase instance,
      BrandDomain brandDomain) {
    instance.brandDomain = brandDomain;
  }
}

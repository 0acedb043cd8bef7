/*
 * Fills brandDomain on a StopBrandHomeDisplayUseCase that already exists; injectMembers obtains
 * the value from the stored provider, and the static injectBrandDomain, which the factory also
 * calls, assigns the value passed in.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopBrandHomeDisplayUseCase_MembersInjector implements MembersInjector<StopBrandHomeDisplayUseCase> {
  private final Provider<BrandDomain> brandDomainProvider;

  public StopBrandHomeDisplayUseCase_MembersInjector(Provider<BrandDomain> brandDomainProvider) {
    this.brandDomainProvider = brandDomainProvider;
  }

  public static MembersInjector<StopBrandHomeDisplayUseCase> create(
      Provider<BrandDomain> brandDomainProvider) {
    return new StopBrandHomeDisplayUseCase_MembersInjector(brandDomainProvider);
  }

  @Override
  public void injectMembers(StopBrandHomeDisplayUseCase instance) {
    // The provider is asked on each injection, and the result replaces any prior value.
    injectBrandDomain(instance, brandDomainProvider.get());
  }

  public static void injectBrandDomain(StopBrandHomeDisplayUseCase instance,
      BrandDomain brandDomain) {
    instance.brandDomain = brandDomain;
  }
}

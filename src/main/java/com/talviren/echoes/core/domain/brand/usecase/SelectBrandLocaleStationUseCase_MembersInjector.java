/*
 * Assigns brandDomain on an existing SelectBrandLocaleStationUseCase: injectMembers reads the
 * value from the held provider, and the static injectBrandDomain, which the factory also uses,
 * writes whatever value it is given.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectBrandLocaleStationUseCase_MembersInjector implements MembersInjector<SelectBrandLocaleStationUseCase> {
  private final Provider<BrandDomain> brandDomainProvider;

  public SelectBrandLocaleStationUseCase_MembersInjector(
      Provider<BrandDomain> brandDomainProvider) {
    this.brandDomainProvider = brandDomainProvider;
  }

  public static MembersInjector<SelectBrandLocaleStationUseCase> create(
      Provider<BrandDomain> brandDomainProvider) {
    return new SelectBrandLocaleStationUseCase_MembersInjector(brandDomainProvider);
  }

  @Override
  public void injectMembers(SelectBrandLocaleStationUseCase instance) {
    // The provider is called each time, and its value replaces any earlier one.
    injectBrandDomain(instance, brandDomainProvider.get());
  }

  public static void injectBrandDomain(SelectBrandLocaleStationUseCase instance,
      BrandDomain brandDomain) {
    instance.brandDomain = brandDomain;
  }
}

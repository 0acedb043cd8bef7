/*
 * Sets the brandDomain field on an already constructed GetBrandLocaleStationsToSelectUseCase;
 * injectMembers takes the value from the stored provider, while the static injectBrandDomain takes
 * it directly and is also what the factory calls after construction.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetBrandLocaleStationsToSelectUseCase_MembersInjector implements MembersInjector<GetBrandLocaleStationsToSelectUseCase> {
  private final Provider<BrandDomain> brandDomainProvider;

  public GetBrandLocaleStationsToSelectUseCase_MembersInjector(
      Provider<BrandDomain> brandDomainProvider) {
    this.brandDomainProvider = brandDomainProvider;
  }

  public static MembersInjector<GetBrandLocaleStationsToSelectUseCase> create(
      Provider<BrandDomain> brandDomainProvider) {
    return new GetBrandLocaleStationsToSelectUseCase_MembersInjector(brandDomainProvider);
  }

  @Override
  public void injectMembers(GetBrandLocaleStationsToSelectUseCase instance) {
    // Calls the provider on each injection, and any earlier field value is overwritten.
    injectBrandDomain(instance, brandDomainProvider.get());
  }

  public static void injectBrandDomain(GetBrandLocaleStationsToSelectUseCase instance,
      BrandDomain brandDomain) {
    instance.brandDomain = brandDomain;
  }
}

/*
 * Sets the public diffusionDomain field of an existing GetDiffusionsNewReleasesUseCase. An
 * injector instance pulls the value from its stored provider, while the static method accepts the
 * value directly and is the path the factory uses after construction.
 */
package com.talviren.echoes.core.domain.diffusion.usecase;

import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDiffusionsNewReleasesUseCase_MembersInjector implements MembersInjector<GetDiffusionsNewReleasesUseCase> {
  private final Provider<DiffusionDomain> diffusionDomainProvider;

  public GetDiffusionsNewReleasesUseCase_MembersInjector(
      Provider<DiffusionDomain> diffusionDomainProvider) {
    this.diffusionDomainProvider = diffusionDomainProvider;
  }

  public static MembersInjector<GetDiffusionsNewReleasesUseCase> create(
      Provider<DiffusionDomain> diffusionDomainProvider) {
    return new GetDiffusionsNewReleasesUseCase_MembersInjector(diffusionDomainProvider);
  }

  @Override
  public void injectMembers(GetDiffusionsNewReleasesUseCase instance) {
    // A new get on the provider is made for each injectMembers call, with no caching here.
    injectDiffusionDomain(instance, diffusionDomainProvider.get());
  }

  public static void injectDiffusionDomain(GetDiffusionsNewReleasesUseCase instance,
      DiffusionDomain diffusionDomain) {
    // Overwrites whatever the field held before, and a null argument is stored without a check.
    instance.diffusionDomain = diffusionDomain;
  }
}

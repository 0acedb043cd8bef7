/*
 * Sets the public diffusionDomain field on an existing GetDiffusionsByCategoryIdUseCase. The
 * injector-instance path reads the value from its stored provider, while the static path takes the
 * value directly and is the one the factory calls after construction.
 */
package com.talviren.echoes.core.domain.diffusion.usecase;

import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDiffusionsByCategoryIdUseCase_MembersInjector implements MembersInjector<GetDiffusionsByCategoryIdUseCase> {
  private final Provider<DiffusionDomain> diffusionDomainProvider;

  public GetDiffusionsByCategoryIdUseCase_MembersInjector(
      Provider<DiffusionDomain> diffusionDomainProvider) {
    this.diffusionDomainProvider = diffusionDomainProvider;
  }

  public static MembersInjector<GetDiffusionsByCategoryIdUseCase> create(
      Provider<DiffusionDomain> diffusionDomainProvider) {
    return new GetDiffusionsByCategoryIdUseCase_MembersInjector(diffusionDomainProvider);
  }

  @Override
  public void injectMembers(GetDiffusionsByCategoryIdUseCase instance) {
    // Each call to injectMembers performs a fresh get on the provider instead of reusing an
    // earlier value.
    injectDiffusionDomain(instance, diffusionDomainProvider.get());
  }

  public static void injectDiffusionDomain(GetDiffusionsByCategoryIdUseCase instance,
      DiffusionDomain diffusionDomain) {
    // Any previous value is replaced, and null is stored without a check.
    instance.diffusionDomain = diffusionDomain;
  }
}

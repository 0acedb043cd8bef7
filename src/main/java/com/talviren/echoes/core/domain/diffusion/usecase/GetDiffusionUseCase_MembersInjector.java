/*
 * Writes the public diffusionDomain field of an existing GetDiffusionUseCase. The value comes
 * either from the provider held by an injector instance or from the caller through the static
 * method, which the factory uses.
 */
package com.talviren.echoes.core.domain.diffusion.usecase;

import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDiffusionUseCase_MembersInjector implements MembersInjector<GetDiffusionUseCase> {
  private final Provider<DiffusionDomain> diffusionDomainProvider;

  public GetDiffusionUseCase_MembersInjector(Provider<DiffusionDomain> diffusionDomainProvider) {
    this.diffusionDomainProvider = diffusionDomainProvider;
  }

  public static MembersInjector<GetDiffusionUseCase> create(Provider<DiffusionDomain> diffusionDomainProvider) {
    return new GetDiffusionUseCase_MembersInjector(diffusionDomainProvider);
  }

  @Override
  public void injectMembers(GetDiffusionUseCase instance) {
    // The provider is queried on each call, so repeated injection assigns whatever it returns each
    // time.
    injectDiffusionDomain(instance, diffusionDomainProvider.get());
  }

  public static void injectDiffusionDomain(GetDiffusionUseCase instance,
      DiffusionDomain diffusionDomain) {
    // Overwrites any earlier value, and a null argument is stored as is.
    instance.diffusionDomain = diffusionDomain;
  }
}

/*
 * Assigns the public diffusionDomain field of an existing GetDiffusionsByShowIdUseCase. The value
 * comes either from the provider stored in an injector instance or directly from the caller
 * through the static method, which the factory calls right after construction.
 */
package com.talviren.echoes.core.domain.diffusion.usecase;

import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDiffusionsByShowIdUseCase_MembersInjector implements MembersInjector<GetDiffusionsByShowIdUseCase> {
  private final Provider<DiffusionDomain> diffusionDomainProvider;

  public GetDiffusionsByShowIdUseCase_MembersInjector(
      Provider<DiffusionDomain> diffusionDomainProvider) {
    this.diffusionDomainProvider = diffusionDomainProvider;
  }

  public static MembersInjector<GetDiffusionsByShowIdUseCase> create(
      Provider<DiffusionDomain> diffusionDomainProvider) {
    return new GetDiffusionsByShowIdUseCase_MembersInjector(diffusionDomainProvider);
  }

  @Override
  public void injectMembers(GetDiffusionsByShowIdUseCase instance) {
    // The provider is consulted on every injection, and the result is not kept by this injector.
    injectDiffusionDomain(instance, diffusionDomainProvider.get());
  }

  public static void injectDiffusionDomain(GetDiffusionsByShowIdUseCase instance,
      DiffusionDomain diffusionDomain) {
    // The assignment replaces any earlier value, and null is stored unchanged.
    instance.diffusionDomain = diffusionDomain;
  }
}

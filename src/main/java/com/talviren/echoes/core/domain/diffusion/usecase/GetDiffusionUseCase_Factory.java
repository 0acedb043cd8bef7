/*
 * Builds GetDiffusionUseCase objects. get takes an EventBus and a DiffusionDomain from the
 * providers stored at construction. It passes the bus to the constructor and then sets
 * diffusionDomain through GetDiffusionUseCase_MembersInjector, so the returned object holds both.
 */
package com.talviren.echoes.core.domain.diffusion.usecase;

import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDiffusionUseCase_Factory implements Factory<GetDiffusionUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DiffusionDomain> diffusionDomainProvider;

  public GetDiffusionUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.diffusionDomainProvider = diffusionDomainProvider;
  }

  @Override
  public GetDiffusionUseCase get() {
    return provideInstance(eventBusProvider, diffusionDomainProvider);
  }

  public static GetDiffusionUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    // The domain field is written only after the constructor returns, so the constructor cannot
    // rely on the injected diffusionDomain.
    GetDiffusionUseCase instance = new GetDiffusionUseCase(eventBusProvider.get());
    GetDiffusionUseCase_MembersInjector.injectDiffusionDomain(instance, diffusionDomainProvider.get());
    return instance;
  }

  public static GetDiffusionUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    return new GetDiffusionUseCase_Factory(eventBusProvider, diffusionDomainProvider);
  }

  /**
   * This skips field injection, so the returned object's diffusionDomain must be set by the caller
   * before any code needs it.
   */
  public static GetDiffusionUseCase newGetDiffusionUseCase(EventBus eventBus) {
    return new GetDiffusionUseCase(eventBus);
  }
}

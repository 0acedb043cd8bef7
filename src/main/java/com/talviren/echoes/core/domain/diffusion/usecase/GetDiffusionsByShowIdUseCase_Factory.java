/*
 * Creates GetDiffusionsByShowIdUseCase objects. get pulls an EventBus and a DiffusionDomain from
 * the providers kept since construction. The bus goes into the constructor, which hands it to
 * AbstractUseCase, and the domain is then assigned to the public field through
 * GetDiffusionsByShowIdUseCase_MembersInjector.
 */
package com.talviren.echoes.core.domain.diffusion.usecase;

import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDiffusionsByShowIdUseCase_Factory implements Factory<GetDiffusionsByShowIdUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DiffusionDomain> diffusionDomainProvider;

  public GetDiffusionsByShowIdUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.diffusionDomainProvider = diffusionDomainProvider;
  }

  @Override
  public GetDiffusionsByShowIdUseCase get() {
    return provideInstance(eventBusProvider, diffusionDomainProvider);
  }

  public static GetDiffusionsByShowIdUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    // The field is set only after construction, so the constructor runs while diffusionDomain does
    // not yet hold the injected value.
    GetDiffusionsByShowIdUseCase instance = new GetDiffusionsByShowIdUseCase(eventBusProvider.get());
    GetDiffusionsByShowIdUseCase_MembersInjector.injectDiffusionDomain(instance, diffusionDomainProvider.get());
    return instance;
  }

  public static GetDiffusionsByShowIdUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    return new GetDiffusionsByShowIdUseCase_Factory(eventBusProvider, diffusionDomainProvider);
  }

  /**
   * This covers constructor injection only, so the caller must set diffusionDomain itself, for
   * example through the members injector.
   */
  public static GetDiffusionsByShowIdUseCase newGetDiffusionsByShowIdUseCase(EventBus eventBus) {
    return new GetDiffusionsByShowIdUseCase(eventBus);
  }
}

/*
 * Creates GetDiffusionsByCategoryIdUseCase objects. get asks the stored providers for an EventBus
 * and a DiffusionDomain. The bus goes to the constructor, and the domain is then written into the
 * public field through GetDiffusionsByCategoryIdUseCase_MembersInjector. The caller therefore gets
 * an instance with both dependencies set.
 */
package com.talviren.echoes.core.domain.diffusion.usecase;

import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDiffusionsByCategoryIdUseCase_Factory implements Factory<GetDiffusionsByCategoryIdUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DiffusionDomain> diffusionDomainProvider;

  public GetDiffusionsByCategoryIdUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.diffusionDomainProvider = diffusionDomainProvider;
  }

  @Override
  public GetDiffusionsByCategoryIdUseCase get() {
    return provideInstance(eventBusProvider, diffusionDomainProvider);
  }

  public static GetDiffusionsByCategoryIdUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    // Construction must come first because the field can only be assigned on an existing object,
    // so the constructor runs without the injected diffusionDomain.
    GetDiffusionsByCategoryIdUseCase instance = new GetDiffusionsByCategoryIdUseCase(eventBusProvider.get());
    GetDiffusionsByCategoryIdUseCase_MembersInjector.injectDiffusionDomain(instance, diffusionDomainProvider.get());
    return instance;
  }

  public static GetDiffusionsByCategoryIdUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    return new GetDiffusionsByCategoryIdUseCase_Factory(eventBusProvider, diffusionDomainProvider);
  }

  /**
   * Only constructor injection happens here, so diffusionDomain is left for the caller to set, for
   * example through the matching members injector.
   */
  public static GetDiffusionsByCategoryIdUseCase newGetDiffusionsByCategoryIdUseCase(
      EventBus eventBus) {
    return new GetDiffusionsByCategoryIdUseCase(eventBus);
  }
}

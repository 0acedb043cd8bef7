/*
 * Creates GetDiffusionsNewReleasesUseCase objects. get obtains an EventBus and a DiffusionDomain
 * from the stored providers. It builds the instance with the bus and then writes the domain into
 * its public field through GetDiffusionsNewReleasesUseCase_MembersInjector. The object handed back
 * therefore has both dependencies.
 */
package com.talviren.echoes.core.domain.diffusion.usecase;

import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDiffusionsNewReleasesUseCase_Factory implements Factory<GetDiffusionsNewReleasesUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DiffusionDomain> diffusionDomainProvider;

  public GetDiffusionsNewReleasesUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.diffusionDomainProvider = diffusionDomainProvider;
  }

  @Override
  public GetDiffusionsNewReleasesUseCase get() {
    return provideInstance(eventBusProvider, diffusionDomainProvider);
  }

  public static GetDiffusionsNewReleasesUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    // The object must exist before its field can be assigned, so the constructor runs before
    // diffusionDomain receives the injected value.
    GetDiffusionsNewReleasesUseCase instance = new GetDiffusionsNewReleasesUseCase(eventBusProvider.get());
    GetDiffusionsNewReleasesUseCase_MembersInjector.injectDiffusionDomain(instance, diffusionDomainProvider.get());
    return instance;
  }

  public static GetDiffusionsNewReleasesUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DiffusionDomain> diffusionDomainProvider) {
    return new GetDiffusionsNewReleasesUseCase_Factory(eventBusProvider, diffusionDomainProvider);
  }

  /**
   * This performs no field injection, so diffusionDomain must be set afterwards by the caller, for
   * example through the members injector.
   */
  public static GetDiffusionsNewReleasesUseCase newGetDiffusionsNewReleasesUseCase(
      EventBus eventBus) {
    return new GetDiffusionsNewReleasesUseCase(eventBus);
  }
}

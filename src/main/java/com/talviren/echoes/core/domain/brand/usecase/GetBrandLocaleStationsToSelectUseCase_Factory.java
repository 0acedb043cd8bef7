/*
 * Builds GetBrandLocaleStationsToSelectUseCase instances from two providers: get delegates to
 * provideInstance, which constructs the use case with an EventBus and then sets its brandDomain
 * field through the members injector. Each get call yields a new instance and asks each provider
 * once.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetBrandLocaleStationsToSelectUseCase_Factory implements Factory<GetBrandLocaleStationsToSelectUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<BrandDomain> brandDomainProvider;

  public GetBrandLocaleStationsToSelectUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<BrandDomain> brandDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.brandDomainProvider = brandDomainProvider;
  }

  @Override
  public GetBrandLocaleStationsToSelectUseCase get() {
    return provideInstance(eventBusProvider, brandDomainProvider);
  }

  public static GetBrandLocaleStationsToSelectUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<BrandDomain> brandDomainProvider) {
    // Construction must come first because the field can only be set on an existing instance.
    GetBrandLocaleStationsToSelectUseCase instance = new GetBrandLocaleStationsToSelectUseCase(eventBusProvider.get());
    GetBrandLocaleStationsToSelectUseCase_MembersInjector.injectBrandDomain(instance, brandDomainProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; nothing is built until get is called.
   */
  public static GetBrandLocaleStationsToSelectUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<BrandDomain> brandDomainProvider) {
    return new GetBrandLocaleStationsToSelectUseCase_Factory(eventBusProvider, brandDomainProvider);
  }

  /**
   * Calls only the constructor, so brandDomain stays null until someone injects it.
   */
  public static GetBrandLocaleStationsToSelectUseCase newGetBrandLocaleStationsToSelectUseCase(
      EventBus eventBus) {
    return new GetBrandLocaleStationsToSelectUseCase(eventBus);
  }
}

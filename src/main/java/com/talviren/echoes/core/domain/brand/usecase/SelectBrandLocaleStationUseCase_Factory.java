/*
 * Creates SelectBrandLocaleStationUseCase instances: get hands both providers to provideInstance,
 * which builds the use case with an EventBus and then assigns brandDomain through the members
 * injector. A new instance results from each get, and each provider is asked once per call.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SelectBrandLocaleStationUseCase_Factory implements Factory<SelectBrandLocaleStationUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<BrandDomain> brandDomainProvider;

  public SelectBrandLocaleStationUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<BrandDomain> brandDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.brandDomainProvider = brandDomainProvider;
  }

  @Override
  public SelectBrandLocaleStationUseCase get() {
    return provideInstance(eventBusProvider, brandDomainProvider);
  }

  public static SelectBrandLocaleStationUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<BrandDomain> brandDomainProvider) {
    // The instance has to exist before its field can be set, so this order is fixed.
    SelectBrandLocaleStationUseCase instance = new SelectBrandLocaleStationUseCase(eventBusProvider.get());
    SelectBrandLocaleStationUseCase_MembersInjector.injectBrandDomain(instance, brandDomainProvider.get());
    return instance;
  }

  /**
   * Keeps the providers without building anything yet.
   */
  public static SelectBrandLocaleStationUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<BrandDomain> brandDomainProvider) {
    return new SelectBrandLocaleStationUseCase_Factory(eventBusProvider, brandDomainProvider);
  }

  /**
   * Skips field injection, leaving brandDomain null.
   */
  public static SelectBrandLocaleStationUseCase newSelectBrandLocaleStationUseCase(
      EventBus eventBus) {
    return new SelectBrandLocaleStationUseCase(eventBus);
  }
}

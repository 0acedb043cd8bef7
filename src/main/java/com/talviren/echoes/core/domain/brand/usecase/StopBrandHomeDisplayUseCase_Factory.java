/*
 * Makes StopBrandHomeDisplayUseCase objects: get passes the providers to provideInstance, which
 * constructs the use case with an EventBus and then fills brandDomain through the members
 * injector. Each get returns a distinct instance.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StopBrandHomeDisplayUseCase_Factory implements Factory<StopBrandHomeDisplayUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<BrandDomain> brandDomainProvider;

  public StopBrandHomeDisplayUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<BrandDomain> brandDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.brandDomainProvider = brandDomainProvider;
  }

  @Override
  public StopBrandHomeDisplayUseCase get() {
    return provideInstance(eventBusProvider, brandDomainProvider);
  }

  public static StopBrandHomeDisplayUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<BrandDomain> brandDomainProvider) {
    StopBrandHomeDisplayUseCase instance = new StopBrandHomeDisplayUseCase(eventBusProvider.get());
    // Must follow construction, because it writes into the new object.
    StopBrandHomeDisplayUseCase_MembersInjector.injectBrandDomain(instance, brandDomainProvider.get());
    return instance;
  }

  /**
   * Holds the providers; building waits until get is called.
   */
  public static StopBrandHomeDisplayUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<BrandDomain> brandDomainProvider) {
    return new StopBrandHomeDisplayUseCase_Factory(eventBusProvider, brandDomainProvider);
  }

  /**
   * Uses the constructor only, leaving brandDomain null.
   */
  public static StopBrandHomeDisplayUseCase newStopBrandHomeDisplayUseCase(EventBus eventBus) {
    return new StopBrandHomeDisplayUseCase(eventBus);
  }
}

/*
 * Produces StartBrandHomeDisplayUseCase objects: get forwards to provideInstance, which first
 * constructs the use case with the EventBus from its provider and then sets brandDomain via the
 * members injector. Every get builds a separate instance.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StartBrandHomeDisplayUseCase_Factory implements Factory<StartBrandHomeDisplayUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<BrandDomain> brandDomainProvider;

  public StartBrandHomeDisplayUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<BrandDomain> brandDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.brandDomainProvider = brandDomainProvider;
  }

  @Override
  public StartBrandHomeDisplayUseCase get() {
    return provideInstance(eventBusProvider, brandDomainProvider);
  }

  public static StartBrandHomeDisplayUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<BrandDomain> brandDomainProvider) {
    StartBrandHomeDisplayUseCase instance = new StartBrandHomeDisplayUseCase(eventBusProvider.get());
    // Runs after the constructor, since the field belongs to the object just built.
    StartBrandHomeDisplayUseCase_MembersInjector.injectBrandDomain(instance, brandDomainProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no use case exists until get.
   */
  public static StartBrandHomeDisplayUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<BrandDomain> brandDomainProvider) {
    return new StartBrandHomeDisplayUseCase_Factory(eventBusProvider, brandDomainProvider);
  }

  /**
   * Constructor call alone, so the returned object has a null brandDomain.
   */
  public static StartBrandHomeDisplayUseCase newStartBrandHomeDisplayUseCase(EventBus eventBus) {
    return new StartBrandHomeDisplayUseCase(eventBus);
  }
}

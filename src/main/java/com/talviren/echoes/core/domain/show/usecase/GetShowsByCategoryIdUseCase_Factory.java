/*
 * Produces GetShowsByCategoryIdUseCase instances for Dagger by passing the provided EventBus to
 * the constructor and then writing showDomain through the members injector.
 */
package com.talviren.echoes.core.domain.show.usecase;

import com.talviren.echoes.core.domain.show.ShowDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetShowsByCategoryIdUseCase_Factory implements Factory<GetShowsByCategoryIdUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ShowDomain> showDomainProvider;

  public GetShowsByCategoryIdUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<ShowDomain> showDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.showDomainProvider = showDomainProvider;
  }

  @Override
  public GetShowsByCategoryIdUseCase get() {
    return provideInstance(eventBusProvider, showDomainProvider);
  }

  /**
   * The order is fixed because the object must exist before its field can be written. showDomain
   * is set only after the constructor has returned, and its provider is queried second.
   */
  public static GetShowsByCategoryIdUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<ShowDomain> showDomainProvider) {
    GetShowsByCategoryIdUseCase instance = new GetShowsByCategoryIdUseCase(eventBusProvider.get());
    GetShowsByCategoryIdUseCase_MembersInjector.injectShowDomain(instance, showDomainProvider.get());
    return instance;
  }

  /**
   * create only stores the providers, and nothing is resolved until get is called.
   */
  public static GetShowsByCategoryIdUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ShowDomain> showDomainProvider) {
    return new GetShowsByCategoryIdUseCase_Factory(eventBusProvider, showDomainProvider);
  }

  public static GetShowsByCategoryIdUseCase newGetShowsByCategoryIdUseCase(EventBus eventBus) {
    return new GetShowsByCategoryIdUseCase(eventBus);
  }
}

/*
 * Creates GetExploreCategoriesUseCase instances for dependency injection. The use case gets its
 * EventBus through the constructor, and then the members injector of the same class fills its
 * categoryDomain field. Both dependencies are therefore set before the instance is returned.
 */
package com.talviren.echoes.core.domain.category.usecase;

import com.talviren.echoes.core.domain.category.CategoryDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetExploreCategoriesUseCase_Factory implements Factory<GetExploreCategoriesUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CategoryDomain> categoryDomainProvider;

  public GetExploreCategoriesUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<CategoryDomain> categoryDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.categoryDomainProvider = categoryDomainProvider;
  }

  @Override
  public GetExploreCategoriesUseCase get() {
    // Each call asks both providers again and builds a new use case; the factory keeps no instance
    // itself.
    return provideInstance(eventBusProvider, categoryDomainProvider);
  }

  public static GetExploreCategoriesUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<CategoryDomain> categoryDomainProvider) {
    GetExploreCategoriesUseCase instance = new GetExploreCategoriesUseCase(eventBusProvider.get());
    GetExploreCategoriesUseCase_MembersInjector.injectCategoryDomain(instance, categoryDomainProvider.get());
    return instance;
  }

  public static GetExploreCategoriesUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<CategoryDomain> categoryDomainProvider) {
    return new GetExploreCategoriesUseCase_Factory(eventBusProvider, categoryDomainProvider);
  }

  /**
   * Builds the use case from an EventBus alone and leaves categoryDomain unset, so the caller must
   * inject it before that field is read.
   */
  public static GetExploreCategoriesUseCase newGetExploreCategoriesUseCase(EventBus eventBus) {
    return new GetExploreCategoriesUseCase(eventBus);
  }
}

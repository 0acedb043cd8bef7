/*
 * Builds a GetSearchResultsUseCase for Dagger. The event bus is passed to the constructor, then
 * the search domain is set on searchDomain through GetSearchResultsUseCase_MembersInjector, so the
 * result is fully wired. Both providers are stored and read again on each get.
 */
package com.talviren.echoes.core.domain.search.usecase;

import com.talviren.echoes.core.domain.search.SearchDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetSearchResultsUseCase_Factory
    implements Factory<GetSearchResultsUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchDomain> searchDomainProvider;

  public GetSearchResultsUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchDomain> searchDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchDomainProvider = searchDomainProvider;
  }

  @Override
  public GetSearchResultsUseCase get() {
    return provideInstance(eventBusProvider, searchDomainProvider);
  }

  /**
   * Construction must come before injection, because the setter needs an existing instance. Both
   * providers are queried on every call, so sharing depends on how they were built.
   */
  public static GetSearchResultsUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<SearchDomain> searchDomainProvider) {
    GetSearchResultsUseCase instance = new GetSearchResultsUseCase(eventBusProvider.get());
    GetSearchResultsUseCase_MembersInjector.injectSearchDomain(instance, searchDomainProvider.get());
    return instance;
  }

  public static GetSearchResultsUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchDomain> searchDomainProvider) {
    return new GetSearchResultsUseCase_Factory(eventBusProvider, searchDomainProvider);
  }

  /**
   * Calls only the constructor, leaving searchDomain unset until something injects it.
   */
  public static GetSearchResultsUseCase newGetSearchResultsUseCase(EventBus eventBus) {
    return new GetSearchResultsUseCase(eventBus);
  }
}

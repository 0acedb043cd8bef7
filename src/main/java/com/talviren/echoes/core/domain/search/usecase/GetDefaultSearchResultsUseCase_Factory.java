/*
 * Builds a GetDefaultSearchResultsUseCase for Dagger in two steps. The event bus is passed to the
 * constructor, then the search domain is written into searchDomain through
 * GetDefaultSearchResultsUseCase_MembersInjector. Both providers are kept for the factory's
 * lifetime and queried again on every get.
 */
package com.talviren.echoes.core.domain.search.usecase;

import com.talviren.echoes.core.domain.search.SearchDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDefaultSearchResultsUseCase_Factory
    implements Factory<GetDefaultSearchResultsUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchDomain> searchDomainProvider;

  public GetDefaultSearchResultsUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchDomain> searchDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchDomainProvider = searchDomainProvider;
  }

  @Override
  public GetDefaultSearchResultsUseCase get() {
    return provideInstance(eventBusProvider, searchDomainProvider);
  }

  /**
   * The field can only be injected after the object exists, so construction comes first. Each call
   * reads both providers once, and those providers decide whether instances are shared.
   */
  public static GetDefaultSearchResultsUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<SearchDomain> searchDomainProvider) {
    GetDefaultSearchResultsUseCase instance = new GetDefaultSearchResultsUseCase(eventBusProvider.get());
    GetDefaultSearchResultsUseCase_MembersInjector.injectSearchDomain(instance, searchDomainProvider.get());
    return instance;
  }

  public static GetDefaultSearchResultsUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchDomain> searchDomainProvider) {
    return new GetDefaultSearchResultsUseCase_Factory(eventBusProvider, searchDomainProvider);
  }

  /**
   * Skips field injection, so searchDomain remains unset on the returned object.
   */
  public static GetDefaultSearchResultsUseCase newGetDefaultSearchResultsUseCase(EventBus eventBus) {
    return new GetDefaultSearchResultsUseCase(eventBus);
  }
}

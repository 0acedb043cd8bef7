/*
 * Builds an AddRecentSearchUseCase for Dagger. The event bus goes into the constructor, then the
 * search domain is set on the searchDomain field through AddRecentSearchUseCase_MembersInjector.
 * The object is complete before it is returned, and both stored providers are asked again on each
 * get.
 */
package com.talviren.echoes.core.domain.search.usecase;

import com.talviren.echoes.core.domain.search.SearchDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AddRecentSearchUseCase_Factory
    implements Factory<AddRecentSearchUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchDomain> searchDomainProvider;

  public AddRecentSearchUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchDomain> searchDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchDomainProvider = searchDomainProvider;
  }

  @Override
  public AddRecentSearchUseCase get() {
    return provideInstance(eventBusProvider, searchDomainProvider);
  }

  /**
   * The instance has to be constructed before its field can be injected. Each call reads both
   * providers, so whether objects are shared rests with those providers.
   */
  public static AddRecentSearchUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<SearchDomain> searchDomainProvider) {
    AddRecentSearchUseCase instance = new AddRecentSearchUseCase(eventBusProvider.get());
    AddRecentSearchUseCase_MembersInjector.injectSearchDomain(instance, searchDomainProvider.get());
    return instance;
  }

  public static AddRecentSearchUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchDomain> searchDomainProvider) {
    return new AddRecentSearchUseCase_Factory(eventBusProvider, searchDomainProvider);
  }

  /**
   * Only the constructor runs, leaving searchDomain unset on the result.
   */
  public static AddRecentSearchUseCase newAddRecentSearchUseCase(EventBus eventBus) {
    return new AddRecentSearchUseCase(eventBus);
  }
}

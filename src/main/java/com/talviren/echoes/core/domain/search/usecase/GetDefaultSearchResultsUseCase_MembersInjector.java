/*
 * Fills the searchDomain field of an existing GetDefaultSearchResultsUseCase. The factory calls
 * the static setter directly. injectMembers handles instances created elsewhere and pulls the
 * value from the stored provider on each call.
 */
package com.talviren.echoes.core.domain.search.usecase;

import com.talviren.echoes.core.domain.search.SearchDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDefaultSearchResultsUseCase_MembersInjector
    implements MembersInjector<GetDefaultSearchResultsUseCase> {
  private final Provider<SearchDomain> searchDomainProvider;

  public GetDefaultSearchResultsUseCase_MembersInjector(
      Provider<SearchDomain> searchDomainProvider) {
    this.searchDomainProvider = searchDomainProvider;
  }

  public static MembersInjector<GetDefaultSearchResultsUseCase> create(
      Provider<SearchDomain> searchDomainProvider) {
    return new GetDefaultSearchResultsUseCase_MembersInjector(searchDomainProvider);
  }

  @Override
  public void injectMembers(GetDefaultSearchResultsUseCase instance) {
    injectSearchDomain(instance, searchDomainProvider.get());
  }

  /**
   * Assigns the field as given with no null check; a later call replaces the previous value.
   */
  public static void injectSearchDomain(GetDefaultSearchResultsUseCase instance,
      SearchDomain searchDomain) {
    instance.searchDomain = searchDomain;
  }
}

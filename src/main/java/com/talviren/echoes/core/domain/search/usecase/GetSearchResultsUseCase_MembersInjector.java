/*
 * Sets the search domain on a GetSearchResultsUseCase that already exists. The factory uses the
 * static setter directly, while injectMembers reads the stored provider each time for objects
 * built elsewhere.
 */
package com.talviren.echoes.core.domain.search.usecase;

import com.talviren.echoes.core.domain.search.SearchDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetSearchResultsUseCase_MembersInjector
    implements MembersInjector<GetSearchResultsUseCase> {
  private final Provider<SearchDomain> searchDomainProvider;

  public GetSearchResultsUseCase_MembersInjector(Provider<SearchDomain> searchDomainProvider) {
    this.searchDomainProvider = searchDomainProvider;
  }

  public static MembersInjector<GetSearchResultsUseCase> create(
      Provider<SearchDomain> searchDomainProvider) {
    return new GetSearchResultsUseCase_MembersInjector(searchDomainProvider);
  }

  @Override
  public void injectMembers(GetSearchResultsUseCase instance) {
    injectSearchDomain(instance, searchDomainProvider.get());
  }

  /**
   * Direct field assignment without a null check; calling it again overwrites the earlier domain.
   */
  public static void injectSearchDomain(GetSearchResultsUseCase instance,
      SearchDomain searchDomain) {
    instance.searchDomain = searchDomain;
  }
}

/*
 * Sets the search domain on an already constructed AddRecentSearchUseCase. The factory calls the
 * static setter with a value it has already obtained. injectMembers reads the stored provider for
 * objects built elsewhere.
 */
package com.talviren.echoes.core.domain.search.usecase;

import com.talviren.echoes.core.domain.search.SearchDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddRecentSearchUseCase_MembersInjector
    implements MembersInjector<AddRecentSearchUseCase> {
  private final Provider<SearchDomain> searchDomainProvider;

  public AddRecentSearchUseCase_MembersInjector(Provider<SearchDomain> searchDomainProvider) {
    this.searchDomainProvider = searchDomainProvider;
  }

  public static MembersInjector<AddRecentSearchUseCase> create(
      Provider<SearchDomain> searchDomainProvider) {
    return new AddRecentSearchUseCase_MembersInjector(searchDomainProvider);
  }

  @Override
  public void injectMembers(AddRecentSearchUseCase instance) {
    injectSearchDomain(instance, searchDomainProvider.get());
  }

  /**
   * Writes the field directly with no null check, so repeated calls overwrite it.
   */
  public static void injectSearchDomain(AddRecentSearchUseCase instance,
      SearchDomain searchDomain) {
    instance.searchDomain = searchDomain;
  }
}

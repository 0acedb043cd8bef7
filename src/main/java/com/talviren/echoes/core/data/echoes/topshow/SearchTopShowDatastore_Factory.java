/*
 * Dagger factory that builds a SearchTopShowDatastore from a SearchTopShowDao provider: create
 * stores the provider, and get resolves it.
 */
package com.talviren.echoes.core.data.echoes.topshow;

import com.talviren.echoes.core.data.echoes.topshow.dao.SearchTopShowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTopShowDatastore_Factory implements Factory<SearchTopShowDatastore> {
  private final Provider<SearchTopShowDao> searchTopShowDaoProvider;

  public SearchTopShowDatastore_Factory(
      Provider<SearchTopShowDao> searchTopShowDaoProvider) {
    this.searchTopShowDaoProvider = searchTopShowDaoProvider;
  }

  @Override
  public SearchTopShowDatastore get() {
    // Each call pulls a DAO from the provider and builds a new datastore. Nothing here caches the
    // result, so repeated calls give distinct instances.
    return provideInstance(searchTopShowDaoProvider);
  }

  public static SearchTopShowDatastore provideInstance(
      Provider<SearchTopShowDao> searchTopShowDaoProvider) {
    return new SearchTopShowDatastore(searchTopShowDaoProvider.get());
  }

  public static SearchTopShowDatastore_Factory create(
      Provider<SearchTopShowDao> searchTopShowDaoProvider) {
    return new SearchTopShowDatastore_Factory(searchTopShowDaoProvider);
  }

  public static SearchTopShowDatastore newSearchTopShowDatastore(
      SearchTopShowDao searchTopShowDao) {
    // Skips the provider and wraps a DAO the caller already holds.
    return new SearchTopShowDatastore(searchTopShowDao);
  }
}

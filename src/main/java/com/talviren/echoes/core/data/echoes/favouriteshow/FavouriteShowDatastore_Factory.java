/*
 * Supplies FavouriteShowDatastore objects to a Dagger object graph, built around a
 * FavouriteShowDao taken from an injected Provider. The instance get() and the static
 * provideInstance share one construction path. create wraps a provider into a factory, and
 * newFavouriteShowDatastore builds from a DAO the caller already holds.
 */
package com.talviren.echoes.core.data.echoes.favouriteshow;

import com.talviren.echoes.core.data.echoes.favouriteshow.dao.FavouriteShowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouriteShowDatastore_Factory implements Factory<FavouriteShowDatastore> {
  private final Provider<FavouriteShowDao> favouriteShowDaoProvider;

  public FavouriteShowDatastore_Factory(Provider<FavouriteShowDao> favouriteShowDaoProvider) {
    this.favouriteShowDaoProvider = favouriteShowDaoProvider;
  }

  @Override
  public FavouriteShowDatastore get() {
    return provideInstance(favouriteShowDaoProvider);
  }

  public static FavouriteShowDatastore provideInstance(
      Provider<FavouriteShowDao> favouriteShowDaoProvider) {
    // The provider is queried on every call, so this factory caches no datastore.
    return new FavouriteShowDatastore(favouriteShowDaoProvider.get());
  }

  public static FavouriteShowDatastore_Factory create(
      Provider<FavouriteShowDao> favouriteShowDaoProvider) {
    return new FavouriteShowDatastore_Factory(favouriteShowDaoProvider);
  }

  public static FavouriteShowDatastore newFavouriteShowDatastore(FavouriteShowDao favouriteShowDao) {
    return new FavouriteShowDatastore(favouriteShowDao);
  }
}

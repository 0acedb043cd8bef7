/*
 * Provides a FavouriteShowDatastore to Dagger by passing an AppDatabase from a provider into the
 * DataModule's provideFavouriteShowDatastore. get() calls provideInstance, which resolves the
 * database and forwards to the proxy, where the module is invoked and a null result is refused.
 * The factory holds only the module and the provider.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFavouriteShowDatastoreFactory implements Factory<FavouriteShowDatastore> {
  private final DataModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_ProvideFavouriteShowDatastoreFactory(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FavouriteShowDatastore get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static FavouriteShowDatastore provideInstance(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The provider is queried at this point, on each call, so the database is never read while the
    // factory is being constructed.
    return proxyProvideFavouriteShowDatastore(module, appDatabaseProvider.get());
  }

  public static DataModule_ProvideFavouriteShowDatastoreFactory create(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_ProvideFavouriteShowDatastoreFactory(module, appDatabaseProvider);
  }

  public static FavouriteShowDatastore proxyProvideFavouriteShowDatastore(DataModule instance,
      AppDatabase appDatabase) {
    // On a null result, checkNotNull throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideFavouriteShowDatastore(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides a SearchTopShowDatastore to Dagger by giving the DataModule an AppDatabase taken from a
 * provider. get() hands off to provideInstance, which resolves the database and calls the proxy.
 * The proxy runs provideSearchTopShowDatastore and throws on null. The factory holds the module
 * and the provider, both set in its constructor.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.echoes.topshow.SearchTopShowDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSearchTopShowDatastoreFactory implements Factory<SearchTopShowDatastore> {
  private final DataModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_ProvideSearchTopShowDatastoreFactory(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SearchTopShowDatastore get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static SearchTopShowDatastore provideInstance(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database is requested from the provider on every call, so the factory reads no value
    // while it is being built.
    return proxyProvideSearchTopShowDatastore(module, appDatabaseProvider.get());
  }

  public static DataModule_ProvideSearchTopShowDatastoreFactory create(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_ProvideSearchTopShowDatastoreFactory(module, appDatabaseProvider);
  }

  public static SearchTopShowDatastore proxyProvideSearchTopShowDatastore(DataModule instance,
      AppDatabase appDatabase) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchTopShowDatastore(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates a DiffusionHistoryDatastore for Dagger, backed by an AppDatabase taken from a provider.
 * get() goes through provideInstance, which asks the provider for the database and passes it to
 * the proxy. The proxy runs the module's provider method and checks that it did not return null.
 * No state is kept beyond the module and the provider references set in the constructor.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDiffusionHistoryDatastoreFactory implements Factory<DiffusionHistoryDatastore> {
  private final DataModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_ProvideDiffusionHistoryDatastoreFactory(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DiffusionHistoryDatastore get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static DiffusionHistoryDatastore provideInstance(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database is fetched on demand at each call rather than captured once at construction.
    return proxyProvideDiffusionHistoryDatastore(module, appDatabaseProvider.get());
  }

  public static DataModule_ProvideDiffusionHistoryDatastoreFactory create(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_ProvideDiffusionHistoryDatastoreFactory(module, appDatabaseProvider);
  }

  public static DiffusionHistoryDatastore proxyProvideDiffusionHistoryDatastore(DataModule instance,
      AppDatabase appDatabase) {
    // Throws a NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideDiffusionHistoryDatastore(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

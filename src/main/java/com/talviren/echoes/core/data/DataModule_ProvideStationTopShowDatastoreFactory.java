/*
 * Supplies a StationTopShowDatastore that DataModule builds on top of the Room AppDatabase. get()
 * resolves the database through its Provider inside provideInstance and passes it to the module
 * via proxyProvideStationTopShowDatastore, which rejects a null result. Each get() runs the module
 * method again.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.echoes.topshow.StationTopShowDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStationTopShowDatastoreFactory implements Factory<StationTopShowDatastore> {
  private final DataModule module;

  /**
   * Source of the AppDatabase handed to the module; it is asked on every get() call.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_ProvideStationTopShowDatastoreFactory(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public StationTopShowDatastore get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static StationTopShowDatastore provideInstance(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database instance is resolved first, so any failure opening or migrating it surfaces
    // here before the module method runs.
    return proxyProvideStationTopShowDatastore(module, appDatabaseProvider.get());
  }

  public static DataModule_ProvideStationTopShowDatastoreFactory create(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_ProvideStationTopShowDatastoreFactory(module, appDatabaseProvider);
  }

  public static StationTopShowDatastore proxyProvideStationTopShowDatastore(DataModule instance,
      AppDatabase appDatabase) {
    // Non-null results are returned as they are; null throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideStationTopShowDatastore(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

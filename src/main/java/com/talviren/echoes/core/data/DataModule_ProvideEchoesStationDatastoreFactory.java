/*
 * Supplies an EchoesStationDatastore to Dagger from a DataModule and a Provider of AppDatabase.
 * get() delegates to provideInstance, which obtains the database and passes it to the proxy. The
 * proxy invokes provideEchoesStationDatastore and fails fast on null. The static create and proxy
 * methods let callers use the same path without calling the constructor themselves.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.echoes.station.EchoesStationDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEchoesStationDatastoreFactory implements Factory<EchoesStationDatastore> {
  private final DataModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_ProvideEchoesStationDatastoreFactory(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EchoesStationDatastore get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static EchoesStationDatastore provideInstance(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // A new lookup on the AppDatabase provider happens on every call, and the module method runs
    // again each time.
    return proxyProvideEchoesStationDatastore(module, appDatabaseProvider.get());
  }

  public static DataModule_ProvideEchoesStationDatastoreFactory create(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_ProvideEchoesStationDatastoreFactory(module, appDatabaseProvider);
  }

  public static EchoesStationDatastore proxyProvideEchoesStationDatastore(DataModule instance,
      AppDatabase appDatabase) {
    // A null return makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEchoesStationDatastore(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

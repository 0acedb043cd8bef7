/*
 * Hands Dagger an EchoesUserProfileDatastore built by the DataModule from an AppDatabase. The
 * chain is get(), then provideInstance, which draws the database from its provider, then the
 * proxy, which calls the module and insists on a non-null value. The module and provider are
 * stored once by the constructor and read on every call.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.echoes.userprofil.EchoesUserProfileDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEchoesUserProfileDatastoreFactory implements Factory<EchoesUserProfileDatastore> {
  private final DataModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_ProvideEchoesUserProfileDatastoreFactory(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EchoesUserProfileDatastore get() {
    // Nothing is cached here, so every get() builds its result through the full chain again.
    return provideInstance(module, appDatabaseProvider);
  }

  public static EchoesUserProfileDatastore provideInstance(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return proxyProvideEchoesUserProfileDatastore(module, appDatabaseProvider.get());
  }

  public static DataModule_ProvideEchoesUserProfileDatastoreFactory create(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_ProvideEchoesUserProfileDatastoreFactory(module, appDatabaseProvider);
  }

  public static EchoesUserProfileDatastore proxyProvideEchoesUserProfileDatastore(
      DataModule instance, AppDatabase appDatabase) {
    // checkNotNull throws a NullPointerException with this message if
    // provideEchoesUserProfileDatastore returns null.
    return Preconditions.checkNotNull(instance.provideEchoesUserProfileDatastore(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

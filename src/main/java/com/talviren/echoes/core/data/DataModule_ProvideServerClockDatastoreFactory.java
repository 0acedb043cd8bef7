/*
 * Supplies a ServerClockDatastore by asking DataModule to build one from a
 * SharedPreferencesManager. get() delegates to the static provideInstance, which resolves the
 * preferences dependency from its Provider. It then passes that dependency to
 * proxyProvideServerClockDatastore, where the module method runs and a null result is rejected. No
 * instance is stored here, so every get() call runs the module method again.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.serverclock.ServerClockDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideServerClockDatastoreFactory implements Factory<ServerClockDatastore> {
  /**
   * Module whose provideServerClockDatastore builds the value; it is fixed at construction and
   * reused by every get() call.
   */
  private final DataModule module;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public DataModule_ProvideServerClockDatastoreFactory(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public ServerClockDatastore get() {
    return provideInstance(module, sharedPreferencesManagerProvider);
  }

  public static ServerClockDatastore provideInstance(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // The Provider is asked on each call, so whether the same SharedPreferencesManager comes back
    // depends on how that Provider is scoped.
    return proxyProvideServerClockDatastore(module, sharedPreferencesManagerProvider.get());
  }

  public static DataModule_ProvideServerClockDatastoreFactory create(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new DataModule_ProvideServerClockDatastoreFactory(module, sharedPreferencesManagerProvider);
  }

  public static ServerClockDatastore proxyProvideServerClockDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideServerClockDatastore(sharedPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an AppLaunchDatastore for Dagger from the SharedPreferencesManager its provider returns.
 * get delegates to provideInstance, which fetches the manager and passes it to
 * proxyProvideAppLaunchDatastore. That method calls the module and fails on a null result.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no instance between calls, so every get reaches the module's provide method again.
 */
public final class DataModule_ProvideAppLaunchDatastoreFactory implements Factory<AppLaunchDatastore> {
  private final DataModule module;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public DataModule_ProvideAppLaunchDatastoreFactory(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AppLaunchDatastore get() {
    return provideInstance(module, sharedPreferencesManagerProvider);
  }

  public static AppLaunchDatastore provideInstance(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return proxyProvideAppLaunchDatastore(module, sharedPreferencesManagerProvider.get());
  }

  public static DataModule_ProvideAppLaunchDatastoreFactory create(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new DataModule_ProvideAppLaunchDatastoreFactory(module, sharedPreferencesManagerProvider);
  }

  /**
   * Callers that already hold a SharedPreferencesManager can use this method directly and skip the
   * provider; the non-null check still applies.
   */
  public static AppLaunchDatastore proxyProvideAppLaunchDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    return Preconditions.checkNotNull(instance.provideAppLaunchDatastore(sharedPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

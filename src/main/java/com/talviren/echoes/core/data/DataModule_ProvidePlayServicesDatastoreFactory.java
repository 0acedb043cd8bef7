/*
 * Supplies a PlayServicesDatastore to Dagger, built by the DataModule from a
 * SharedPreferencesManager. Control runs from get() to provideInstance, which draws the manager
 * from its provider, and then to the proxy, which calls providePlayServicesDatastore and rejects
 * null. Constructing the factory through create only stores the two references and resolves
 * nothing.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.echoes.playservices.PlayServicesDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePlayServicesDatastoreFactory implements Factory<PlayServicesDatastore> {
  private final DataModule module;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public DataModule_ProvidePlayServicesDatastoreFactory(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    // The provider is held rather than its value, so resolving the manager is deferred until
    // get().
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public PlayServicesDatastore get() {
    return provideInstance(module, sharedPreferencesManagerProvider);
  }

  public static PlayServicesDatastore provideInstance(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // The manager is fetched on each call, and the module is invoked each time with whatever the
    // provider returns at that moment.
    return proxyProvidePlayServicesDatastore(module, sharedPreferencesManagerProvider.get());
  }

  public static DataModule_ProvidePlayServicesDatastoreFactory create(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new DataModule_ProvidePlayServicesDatastoreFactory(module, sharedPreferencesManagerProvider);
  }

  public static PlayServicesDatastore proxyProvidePlayServicesDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // A null result makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlayServicesDatastore(sharedPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates a RemoteConfigDatastore for Dagger from two inputs, a FirebaseRemoteConfig and a Gson,
 * each read from its own provider. get() forwards both providers to provideInstance, which
 * resolves them and passes the values to the proxy. The proxy calls the module's
 * provideRemoteConfigDatastore and enforces a non-null result. The factory keeps only the module
 * and the two providers.
 */
package com.talviren.echoes.core.data;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRemoteConfigDatastoreFactory implements Factory<RemoteConfigDatastore> {
  private final DataModule module;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<Gson> gsonProvider;

  public DataModule_ProvideRemoteConfigDatastoreFactory(DataModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteConfigDatastore get() {
    // Each call resolves both dependencies again and rebuilds the datastore, because no instance
    // is cached.
    return provideInstance(module, firebaseRemoteConfigProvider, gsonProvider);
  }

  public static RemoteConfigDatastore provideInstance(DataModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Gson> gsonProvider) {
    // Java evaluates arguments left to right, so the FirebaseRemoteConfig provider is queried
    // before the Gson provider. If the first one throws, Gson is never requested.
    return proxyProvideRemoteConfigDatastore(module, firebaseRemoteConfigProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvideRemoteConfigDatastoreFactory create(DataModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvideRemoteConfigDatastoreFactory(module, firebaseRemoteConfigProvider, gsonProvider);
  }

  public static RemoteConfigDatastore proxyProvideRemoteConfigDatastore(DataModule instance,
      FirebaseRemoteConfig firebaseRemoteConfig, Gson gson) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRemoteConfigDatastore(firebaseRemoteConfig, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds RemoteConfigDatastore objects for Dagger from two dependencies: a FirebaseRemoteConfig
 * and a Gson. get() delegates to provideInstance, which reads both providers and passes the
 * results to the constructor. create builds a factory over providers, and newRemoteConfigDatastore
 * constructs directly from ready instances. Each get() produces a new datastore.
 */
package com.talviren.echoes.core.data.echoes.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigDatastore_Factory implements Factory<RemoteConfigDatastore> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<Gson> gsonProvider;

  public RemoteConfigDatastore_Factory(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Gson> gsonProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteConfigDatastore get() {
    return provideInstance(firebaseRemoteConfigProvider, gsonProvider);
  }

  public static RemoteConfigDatastore provideInstance(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Gson> gsonProvider) {
    // The providers are read once per call, in the constructor's argument order: remote config
    // first, then Gson. A provider that throws stops construction before any datastore exists.
    return new RemoteConfigDatastore(firebaseRemoteConfigProvider.get(), gsonProvider.get());
  }

  public static RemoteConfigDatastore_Factory create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Gson> gsonProvider) {
    return new RemoteConfigDatastore_Factory(firebaseRemoteConfigProvider, gsonProvider);
  }

  public static RemoteConfigDatastore newRemoteConfigDatastore(
      FirebaseRemoteConfig firebaseRemoteConfig, Gson gson) {
    return new RemoteConfigDatastore(firebaseRemoteConfig, gson);
  }
}

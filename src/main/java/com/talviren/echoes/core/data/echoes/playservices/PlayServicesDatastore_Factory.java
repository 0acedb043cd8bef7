/*
 * Builds PlayServicesDatastore objects for Dagger. get() pulls a SharedPreferencesManager from the
 * stored provider and hands it to the constructor. create wraps a provider in a new factory, and
 * newPlayServicesDatastore builds from an already available manager. No instance is kept, so each
 * get() yields a fresh datastore.
 */
package com.talviren.echoes.core.data.echoes.playservices;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayServicesDatastore_Factory implements Factory<PlayServicesDatastore> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PlayServicesDatastore_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public PlayServicesDatastore get() {
    return provideInstance(sharedPreferencesManagerProvider);
  }

  public static PlayServicesDatastore provideInstance(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // The provider is asked on every call, so whether the manager is shared depends only on that
    // provider.
    return new PlayServicesDatastore(sharedPreferencesManagerProvider.get());
  }

  public static PlayServicesDatastore_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PlayServicesDatastore_Factory(sharedPreferencesManagerProvider);
  }

  public static PlayServicesDatastore newPlayServicesDatastore(
      SharedPreferencesManager sharedPreferencesManager) {
    return new PlayServicesDatastore(sharedPreferencesManager);
  }
}

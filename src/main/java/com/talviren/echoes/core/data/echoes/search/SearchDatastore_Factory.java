/*
 * Builds SearchDatastore objects for Dagger from a Cruiser and a SharedPreferencesManager. get()
 * delegates to provideInstance, which resolves both providers and calls the constructor with them.
 * create returns a factory holding the two providers, and newSearchDatastore takes already
 * resolved instances. Nothing is memoised, so each get() builds a separate datastore.
 */
package com.talviren.echoes.core.data.echoes.search;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.access.webservice.Cruiser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDatastore_Factory implements Factory<SearchDatastore> {
  private final Provider<Cruiser> cruiserProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SearchDatastore_Factory(Provider<Cruiser> cruiserProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.cruiserProvider = cruiserProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SearchDatastore get() {
    return provideInstance(cruiserProvider, sharedPreferencesManagerProvider);
  }

  public static SearchDatastore provideInstance(Provider<Cruiser> cruiserProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // Both providers are resolved on every call, Cruiser before the preferences manager, matching
    // the constructor's parameter order. If either provider fails, no datastore is built.
    return new SearchDatastore(cruiserProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static SearchDatastore_Factory create(Provider<Cruiser> cruiserProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SearchDatastore_Factory(cruiserProvider, sharedPreferencesManagerProvider);
  }

  public static SearchDatastore newSearchDatastore(Cruiser cruiser,
      SharedPreferencesManager sharedPreferencesManager) {
    return new SearchDatastore(cruiser, sharedPreferencesManager);
  }
}

/*
 * Builds a SearchDatastore for Dagger from a Cruiser and a SharedPreferencesManager, each held
 * behind its own provider. get() passes both providers to provideInstance, which resolves them and
 * calls the proxy. The proxy invokes the module's provideSearchDatastore with both values and
 * refuses a null result. The static create and proxy methods let other code build a factory or
 * call the module directly with values it already has.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.echoes.search.SearchDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSearchDatastoreFactory implements Factory<SearchDatastore> {
  private final DataModule module;

  private final Provider<Cruiser> cruiserProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public DataModule_ProvideSearchDatastoreFactory(DataModule module,
      Provider<Cruiser> cruiserProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.cruiserProvider = cruiserProvider;
    // Both providers are stored unresolved, so neither dependency is touched until get() runs.
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SearchDatastore get() {
    // No result is cached, so each call resolves both providers and runs the module method once
    // more.
    return provideInstance(module, cruiserProvider, sharedPreferencesManagerProvider);
  }

  public static SearchDatastore provideInstance(DataModule module,
      Provider<Cruiser> cruiserProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // Arguments are evaluated left to right, so the Cruiser is obtained first and the
    // SharedPreferencesManager second. An exception from the Cruiser provider stops the call
    // before the manager is requested.
    return proxyProvideSearchDatastore(module, cruiserProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static DataModule_ProvideSearchDatastoreFactory create(DataModule module,
      Provider<Cruiser> cruiserProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new DataModule_ProvideSearchDatastoreFactory(module, cruiserProvider, sharedPreferencesManagerProvider);
  }

  public static SearchDatastore proxyProvideSearchDatastore(DataModule instance, Cruiser cruiser,
      SharedPreferencesManager sharedPreferencesManager) {
    // checkNotNull throws a NullPointerException with this message if provideSearchDatastore
    // returns null.
    return Preconditions.checkNotNull(instance.provideSearchDatastore(cruiser, sharedPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

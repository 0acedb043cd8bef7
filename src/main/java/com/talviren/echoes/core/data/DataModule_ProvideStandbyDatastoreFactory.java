/*
 * Supplies a StandbyDatastore that DataModule builds from a SharedPreferencesManager, the same
 * dependency the server clock factory uses. get() delegates to provideInstance, which resolves the
 * manager and passes it to proxyProvideStandbyDatastore. That method calls the module and rejects
 * null. Each call repeats the whole path, because nothing is stored between calls.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.echoes.standby.StandbyDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStandbyDatastoreFactory implements Factory<StandbyDatastore> {
  private final DataModule module;

  /**
   * Shared preferences source; resolved lazily inside provideInstance rather than when the factory
   * is built.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public DataModule_ProvideStandbyDatastoreFactory(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public StandbyDatastore get() {
    return provideInstance(module, sharedPreferencesManagerProvider);
  }

  public static StandbyDatastore provideInstance(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // One Provider lookup per StandbyDatastore built; an exception thrown by that lookup
    // propagates unchanged to the get() caller.
    return proxyProvideStandbyDatastore(module, sharedPreferencesManagerProvider.get());
  }

  public static DataModule_ProvideStandbyDatastoreFactory create(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // create only stores its two arguments, so no dependency is touched until get() is called.
    return new DataModule_ProvideStandbyDatastoreFactory(module, sharedPreferencesManagerProvider);
  }

  public static StandbyDatastore proxyProvideStandbyDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // A null StandbyDatastore from the module method ends here as a NullPointerException.
    return Preconditions.checkNotNull(instance.provideStandbyDatastore(sharedPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

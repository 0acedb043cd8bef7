/*
 * Supplies a SharedPreferencesManager that DataModule builds from an Android Context. get() runs
 * provideInstance, which fetches the Context from its Provider and hands it to
 * proxyProvideSharedPreferencesManager for the module call and null check. Each get() produces the
 * module's result afresh.
 */
package com.talviren.echoes.core.data;

import android.content.Context;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSharedPreferencesManagerFactory implements Factory<SharedPreferencesManager> {
  private final DataModule module;

  /**
   * The Context is fetched only when get() runs, not at construction, so the factory can be
   * created before a Context is available.
   */
  private final Provider<Context> contextProvider;

  public DataModule_ProvideSharedPreferencesManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferencesManager provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    return proxyProvideSharedPreferencesManager(module, contextProvider.get());
  }

  public static DataModule_ProvideSharedPreferencesManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideSharedPreferencesManagerFactory(module, contextProvider);
  }

  public static SharedPreferencesManager proxyProvideSharedPreferencesManager(DataModule instance,
      Context context) {
    // checkNotNull returns its argument unchanged when it is non-null, so a valid manager passes
    // straight through.
    return Preconditions.checkNotNull(instance.provideSharedPreferencesManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

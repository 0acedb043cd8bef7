/*
 * Builds a DefaultSharedPreferencesManager for Dagger from a DataModule and a Provider of Android
 * Context. get() forwards to provideInstance, which reads a Context at call time and gives it to
 * the module through the proxy, where a null result is rejected. The static methods take the
 * module directly, so the value can be produced without holding a factory instance.
 */
package com.talviren.echoes.core.data;

import android.content.Context;

import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDefaultSharedPreferencesManagerFactory implements Factory<DefaultSharedPreferencesManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideDefaultSharedPreferencesManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultSharedPreferencesManager get() {
    return provideInstance(module, contextProvider);
  }

  public static DefaultSharedPreferencesManager provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    // The Context is requested here on every call, not in the constructor, so building the factory
    // never touches the Context provider.
    return proxyProvideDefaultSharedPreferencesManager(module, contextProvider.get());
  }

  public static DataModule_ProvideDefaultSharedPreferencesManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideDefaultSharedPreferencesManagerFactory(module, contextProvider);
  }

  public static DefaultSharedPreferencesManager proxyProvideDefaultSharedPreferencesManager(
      DataModule instance, Context context) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideDefaultSharedPreferencesManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

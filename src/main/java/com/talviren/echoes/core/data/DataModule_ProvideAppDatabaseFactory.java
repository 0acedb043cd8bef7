/*
 * Produces the AppDatabase for Dagger by passing a Context from its provider to the module's
 * provideAppDatabase, by way of provideInstance and proxyProvideAppDatabase.
 */
package com.talviren.echoes.core.data;

import android.content.Context;

import com.talviren.echoes.core.data.access.local.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideAppDatabaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static AppDatabase provideInstance(DataModule module, Provider<Context> contextProvider) {
    return proxyProvideAppDatabase(module, contextProvider.get());
  }

  public static DataModule_ProvideAppDatabaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /**
   * Each call asks the module again, so this factory on its own does not limit the app to a single
   * database instance. A null from the module throws a NullPointerException with the quoted
   * message.
   */
  public static AppDatabase proxyProvideAppDatabase(DataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the module's AodDatastore to Dagger on each get by going through provideInstance to
 * proxyProvideAodDatastore, which calls the module with no dependencies and rejects a null result.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.echoes.aod.AodDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAodDatastoreFactory implements Factory<AodDatastore> {
  private final DataModule module;

  public DataModule_ProvideAodDatastoreFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AodDatastore get() {
    return provideInstance(module);
  }

  public static AodDatastore provideInstance(DataModule module) {
    return proxyProvideAodDatastore(module);
  }

  public static DataModule_ProvideAodDatastoreFactory create(DataModule module) {
    return new DataModule_ProvideAodDatastoreFactory(module);
  }

  /**
   * Throws a NullPointerException with the quoted message if provideAodDatastore returns null.
   */
  public static AodDatastore proxyProvideAodDatastore(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideAodDatastore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

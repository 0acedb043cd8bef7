/*
 * Supplies a ShowDatastore that DataModule builds around a Cruiser. The Cruiser comes from its
 * Provider on each get() call and goes through provideInstance to the module method. A null result
 * is rejected there.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.echoes.show.ShowDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideShowDatastoreFactory implements Factory<ShowDatastore> {
  private final DataModule module;

  /**
   * Asked once per ShowDatastore produced, never at construction.
   */
  private final Provider<Cruiser> cruiserProvider;

  public DataModule_ProvideShowDatastoreFactory(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    this.module = module;
    this.cruiserProvider = cruiserProvider;
  }

  @Override
  public ShowDatastore get() {
    return provideInstance(module, cruiserProvider);
  }

  public static ShowDatastore provideInstance(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    return proxyProvideShowDatastore(module, cruiserProvider.get());
  }

  public static DataModule_ProvideShowDatastoreFactory create(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    return new DataModule_ProvideShowDatastoreFactory(module, cruiserProvider);
  }

  /**
   * Being static, this lets a caller that already holds a Cruiser call the module method directly,
   * skipping the Provider while keeping the null check.
   */
  public static ShowDatastore proxyProvideShowDatastore(DataModule instance, Cruiser cruiser) {
    return Preconditions.checkNotNull(instance.provideShowDatastore(cruiser), "Cannot return null from a non-@Nullable @Provides method");
  }
}

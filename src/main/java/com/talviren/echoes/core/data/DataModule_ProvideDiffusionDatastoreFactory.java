/*
 * Produces a DiffusionDatastore for Dagger by feeding a Cruiser from its provider into the
 * DataModule's provideDiffusionDatastore. The call runs from get() through provideInstance to the
 * proxy, which enforces a non-null result. The factory itself holds only the module and the
 * provider.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDiffusionDatastoreFactory implements Factory<DiffusionDatastore> {
  private final DataModule module;

  private final Provider<Cruiser> cruiserProvider;

  public DataModule_ProvideDiffusionDatastoreFactory(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    this.module = module;
    this.cruiserProvider = cruiserProvider;
  }

  @Override
  public DiffusionDatastore get() {
    return provideInstance(module, cruiserProvider);
  }

  public static DiffusionDatastore provideInstance(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    // The Cruiser is resolved per call, so two get() calls may hand the module two different
    // Cruiser instances, depending on how that provider is bound.
    return proxyProvideDiffusionDatastore(module, cruiserProvider.get());
  }

  public static DataModule_ProvideDiffusionDatastoreFactory create(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    return new DataModule_ProvideDiffusionDatastoreFactory(module, cruiserProvider);
  }

  public static DiffusionDatastore proxyProvideDiffusionDatastore(DataModule instance,
      Cruiser cruiser) {
    // checkNotNull turns a null datastore into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDiffusionDatastore(cruiser), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a CruiserStationDatastore for Dagger on each get. provideInstance takes a Cruiser from
 * cruiserProvider and passes it to proxyProvideCruiserStationDatastore, which calls the module's
 * provideCruiserStationDatastore. If that returns null, it throws a NullPointerException with the
 * quoted message.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.cruiser.station.CruiserStationDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCruiserStationDatastoreFactory implements Factory<CruiserStationDatastore> {
  private final DataModule module;

  private final Provider<Cruiser> cruiserProvider;

  public DataModule_ProvideCruiserStationDatastoreFactory(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    this.module = module;
    this.cruiserProvider = cruiserProvider;
  }

  @Override
  public CruiserStationDatastore get() {
    return provideInstance(module, cruiserProvider);
  }

  /**
   * Reads cruiserProvider once per call. Whether separate datastores share one Cruiser depends on
   * how that provider is bound, not on this class.
   */
  public static CruiserStationDatastore provideInstance(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    return proxyProvideCruiserStationDatastore(module, cruiserProvider.get());
  }

  public static DataModule_ProvideCruiserStationDatastoreFactory create(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    return new DataModule_ProvideCruiserStationDatastoreFactory(module, cruiserProvider);
  }

  public static CruiserStationDatastore proxyProvideCruiserStationDatastore(DataModule instance,
      Cruiser cruiser) {
    return Preconditions.checkNotNull(instance.provideCruiserStationDatastore(cruiser), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a CruiserStepDatastore to Dagger from a DataModule and a Provider of Cruiser. get()
 * hands off to the static provideInstance, which pulls a Cruiser and passes it to the proxy
 * method. The proxy calls the module's provider method and refuses a null result.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCruiserStepDatastoreFactory implements Factory<CruiserStepDatastore> {
  private final DataModule module;

  private final Provider<Cruiser> cruiserProvider;

  public DataModule_ProvideCruiserStepDatastoreFactory(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    this.module = module;
    this.cruiserProvider = cruiserProvider;
  }

  @Override
  public CruiserStepDatastore get() {
    // Each call takes a fresh value from the Cruiser provider and runs the module method again,
    // because nothing is cached between calls.
    return provideInstance(module, cruiserProvider);
  }

  public static CruiserStepDatastore provideInstance(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    return proxyProvideCruiserStepDatastore(module, cruiserProvider.get());
  }

  public static DataModule_ProvideCruiserStepDatastoreFactory create(DataModule module,
      Provider<Cruiser> cruiserProvider) {
    return new DataModule_ProvideCruiserStepDatastoreFactory(module, cruiserProvider);
  }

  public static CruiserStepDatastore proxyProvideCruiserStepDatastore(DataModule instance,
      Cruiser cruiser) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideCruiserStepDatastore(cruiser), "Cannot return null from a non-@Nullable @Provides method");
  }
}

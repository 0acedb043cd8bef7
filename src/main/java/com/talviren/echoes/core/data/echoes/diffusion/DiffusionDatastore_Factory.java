/*
 * Supplies DiffusionDatastore objects to a Dagger object graph, taking the Cruiser they need from
 * an injected Provider. get() hands off to provideInstance, which asks the provider again on each
 * call, so every get() builds a new datastore.
 */
package com.talviren.echoes.core.data.echoes.diffusion;

import com.talviren.echoes.core.data.access.webservice.Cruiser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiffusionDatastore_Factory implements Factory<DiffusionDatastore> {
  private final Provider<Cruiser> cruiserProvider;

  public DiffusionDatastore_Factory(Provider<Cruiser> cruiserProvider) {
    this.cruiserProvider = cruiserProvider;
  }

  @Override
  public DiffusionDatastore get() {
    return provideInstance(cruiserProvider);
  }

  public static DiffusionDatastore provideInstance(Provider<Cruiser> cruiserProvider) {
    return new DiffusionDatastore(cruiserProvider.get());
  }

  public static DiffusionDatastore_Factory create(Provider<Cruiser> cruiserProvider) {
    return new DiffusionDatastore_Factory(cruiserProvider);
  }

  /**
   * Builds a datastore straight from a Cruiser the caller already holds, with no provider lookup.
   */
  public static DiffusionDatastore newDiffusionDatastore(Cruiser cruiser) {
    return new DiffusionDatastore(cruiser);
  }
}

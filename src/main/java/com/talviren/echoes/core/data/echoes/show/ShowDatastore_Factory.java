/*
 * Builds ShowDatastore objects for Dagger from a single Cruiser dependency. get() resolves the
 * provider and constructs a new datastore on every call, while the static helpers either wrap a
 * provider or take a Cruiser directly.
 */
package com.talviren.echoes.core.data.echoes.show;

import com.talviren.echoes.core.data.access.webservice.Cruiser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowDatastore_Factory implements Factory<ShowDatastore> {
  private final Provider<Cruiser> cruiserProvider;

  public ShowDatastore_Factory(Provider<Cruiser> cruiserProvider) {
    this.cruiserProvider = cruiserProvider;
  }

  @Override
  public ShowDatastore get() {
    return provideInstance(cruiserProvider);
  }

  public static ShowDatastore provideInstance(Provider<Cruiser> cruiserProvider) {
    // The Cruiser is fetched at call time, not when the factory is created.
    return new ShowDatastore(cruiserProvider.get());
  }

  public static ShowDatastore_Factory create(Provider<Cruiser> cruiserProvider) {
    return new ShowDatastore_Factory(cruiserProvider);
  }

  public static ShowDatastore newShowDatastore(Cruiser cruiser) {
    return new ShowDatastore(cruiser);
  }
}

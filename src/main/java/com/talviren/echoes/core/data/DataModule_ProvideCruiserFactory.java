/*
 * Creates a Cruiser for Dagger from three dependencies: a Context, an EventBus and a
 * ServerClockDatastore, each read from its own provider. get passes the module and the providers
 * to provideInstance, which calls get on all three and forwards the values to proxyProvideCruiser.
 * That method runs the module's provideCruiser and rejects a null result.
 */
package com.talviren.echoes.core.data;

import android.content.Context;

import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.serverclock.ServerClockDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DataModule_ProvideCruiserFactory implements Factory<Cruiser> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ServerClockDatastore> serverClockDatastoreProvider;

  /**
   * Stores the providers without reading them, so a failing dependency only shows up when get is
   * called.
   */
  public DataModule_ProvideCruiserFactory(DataModule module, Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ServerClockDatastore> serverClockDatastoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.serverClockDatastoreProvider = serverClockDatastoreProvider;
  }

  @Override
  public Cruiser get() {
    return provideInstance(module, contextProvider, eventBusProvider, serverClockDatastoreProvider);
  }

  public static Cruiser provideInstance(DataModule module, Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ServerClockDatastore> serverClockDatastoreProvider) {
    // Java evaluates the arguments left to right, so if the Context provider throws, the EventBus
    // and ServerClockDatastore providers are never read.
    return proxyProvideCruiser(module, contextProvider.get(), eventBusProvider.get(), serverClockDatastoreProvider.get());
  }

  public static DataModule_ProvideCruiserFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<ServerClockDatastore> serverClockDatastoreProvider) {
    return new DataModule_ProvideCruiserFactory(module, contextProvider, eventBusProvider, serverClockDatastoreProvider);
  }

  public static Cruiser proxyProvideCruiser(DataModule instance, Context context, EventBus eventBus,
      ServerClockDatastore serverClockDatastore) {
    return Preconditions.checkNotNull(instance.provideCruiser(context, eventBus, serverClockDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

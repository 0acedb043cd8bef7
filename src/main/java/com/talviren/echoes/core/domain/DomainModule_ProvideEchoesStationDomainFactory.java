/*
 * Builds an EchoesStationDomain from a Context, an EventBus, an EchoesStationDatastore and a
 * CruiserStationDatastore by way of DomainModule.provideEchoesStationDomain. get hands the stored
 * providers to provideInstance, which resolves them and passes the values to
 * proxyProvideEchoesStationDomain, where the module result is checked for null. No instance is
 * cached, so every get reaches the module again.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.data.cruiser.station.CruiserStationDatastore;
import com.talviren.echoes.core.data.echoes.station.EchoesStationDatastore;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideEchoesStationDomainFactory implements Factory<EchoesStationDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<EchoesStationDatastore> echoesStationDatastoreProvider;

  /**
   * Despite its name, this provider yields a CruiserStationDatastore; its value goes into the
   * fourth argument slot, after the EchoesStationDatastore.
   */
  private final Provider<CruiserStationDatastore> stationDatastoreProvider;

  public DomainModule_ProvideEchoesStationDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDatastore> echoesStationDatastoreProvider,
      Provider<CruiserStationDatastore> stationDatastoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.echoesStationDatastoreProvider = echoesStationDatastoreProvider;
    this.stationDatastoreProvider = stationDatastoreProvider;
  }

  /**
   * Each call resolves all four providers afresh; whether the same objects come back depends on
   * how those providers are bound.
   */
  @Override
  public EchoesStationDomain get() {
    return provideInstance(module, contextProvider, eventBusProvider, echoesStationDatastoreProvider, stationDatastoreProvider);
  }

  public static EchoesStationDomain provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDatastore> echoesStationDatastoreProvider,
      Provider<CruiserStationDatastore> stationDatastoreProvider) {
    // Providers are resolved in the order context, event bus, echoes datastore, cruiser datastore;
    // if one of them throws, the later ones and the module method are never reached.
    return proxyProvideEchoesStationDomain(module, contextProvider.get(), eventBusProvider.get(), echoesStationDatastoreProvider.get(), stationDatastoreProvider.get());
  }

  public static DomainModule_ProvideEchoesStationDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDatastore> echoesStationDatastoreProvider,
      Provider<CruiserStationDatastore> stationDatastoreProvider) {
    return new DomainModule_ProvideEchoesStationDomainFactory(module, contextProvider, eventBusProvider, echoesStationDatastoreProvider, stationDatastoreProvider);
  }

  public static EchoesStationDomain proxyProvideEchoesStationDomain(DomainModule instance,
      Context context, EventBus eventBus, EchoesStationDatastore echoesStationDatastore,
      CruiserStationDatastore stationDatastore) {
    // A null from the module raises a NullPointerException with this message rather than being
    // returned to the caller.
    return Preconditions.checkNotNull(instance.provideEchoesStationDomain(context, eventBus, echoesStationDatastore, stationDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces StationDomain instances from DomainModule.provideStationDomain, combining an EventBus
 * with four other domain objects: EchoesStationDomain, InfoDataDomain, StationTopShowDomain and
 * ServerClockDomain. Every dependency is held as a Provider and resolved in provideInstance each
 * time get() is called. The resolved values pass to proxyProvideStationDomain, which calls the
 * module method and throws if it returns null. No result is stored in the factory.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.station.StationDomain;
import com.talviren.echoes.core.domain.topshow.StationTopShowDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideStationDomainFactory implements Factory<StationDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The domain dependencies are held unresolved, so building this factory does not create any of
   * them.
   */
  private final Provider<EchoesStationDomain> echoesStationDomainProvider;

  private final Provider<InfoDataDomain> infoDataDomainProvider;

  private final Provider<StationTopShowDomain> stationTopShowDomainProvider;

  /**
   * ServerClockDomain is the same type that DomainModule_ProvideServerClockDomainFactory in this
   * package produces.
   */
  private final Provider<ServerClockDomain> serverClockDomainProvider;

  /**
   * Stores the module and the five providers without calling any of them.
   */
  public DomainModule_ProvideStationDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<InfoDataDomain> infoDataDomainProvider,
      Provider<StationTopShowDomain> stationTopShowDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.echoesStationDomainProvider = echoesStationDomainProvider;
    this.infoDataDomainProvider = infoDataDomainProvider;
    this.stationTopShowDomainProvider = stationTopShowDomainProvider;
    this.serverClockDomainProvider = serverClockDomainProvider;
  }

  @Override
  public StationDomain get() {
    return provideInstance(module, eventBusProvider, echoesStationDomainProvider, infoDataDomainProvider, stationTopShowDomainProvider, serverClockDomainProvider);
  }

  public static StationDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<InfoDataDomain> infoDataDomainProvider,
      Provider<StationTopShowDomain> stationTopShowDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider) {
    // Providers are resolved in argument order, EventBus first and ServerClockDomain last. If one
    // throws, the later ones are not reached and provideStationDomain does not run.
    return proxyProvideStationDomain(module, eventBusProvider.get(), echoesStationDomainProvider.get(), infoDataDomainProvider.get(), stationTopShowDomainProvider.get(), serverClockDomainProvider.get());
  }

  public static DomainModule_ProvideStationDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<InfoDataDomain> infoDataDomainProvider,
      Provider<StationTopShowDomain> stationTopShowDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider) {
    return new DomainModule_ProvideStationDomainFactory(module, eventBusProvider, echoesStationDomainProvider, infoDataDomainProvider, stationTopShowDomainProvider, serverClockDomainProvider);
  }

  /**
   * Lets a caller with all five dependencies already in hand reach the module method directly
   * while keeping the null check.
   */
  public static StationDomain proxyProvideStationDomain(DomainModule instance, EventBus eventBus,
      EchoesStationDomain echoesStationDomain, InfoDataDomain infoDataDomain,
      StationTopShowDomain stationTopShowDomain, ServerClockDomain serverClockDomain) {
    // checkNotNull converts a null StationDomain from the module into a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.provideStationDomain(eventBus, echoesStationDomain, infoDataDomain, stationTopShowDomain, serverClockDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}

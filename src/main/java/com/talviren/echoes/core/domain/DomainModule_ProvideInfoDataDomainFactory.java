/*
 * Supplies an InfoDataDomain by resolving a Context, an EventBus, an EchoesStationDomain, a
 * StepDomain and a ServerClockDomain and handing them to DomainModule.provideInfoDataDomain. The
 * path runs from get to provideInstance, which resolves the providers, and then to
 * proxyProvideInfoDataDomain, which calls the module and rejects null. Three of its inputs are
 * themselves domains, so one get can set off the construction of those domains before this one is
 * built.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.step.StepDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideInfoDataDomainFactory implements Factory<InfoDataDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Resolving this provider yields an EchoesStationDomain, which
   * DomainModule_ProvideEchoesStationDomainFactory builds from four further dependencies.
   */
  private final Provider<EchoesStationDomain> echoesStationDomainProvider;

  private final Provider<StepDomain> stepDomainProvider;

  private final Provider<ServerClockDomain> serverClockDomainProvider;

  /**
   * Keeps the providers as given; none is resolved until get is called.
   */
  public DomainModule_ProvideInfoDataDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<StepDomain> stepDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.echoesStationDomainProvider = echoesStationDomainProvider;
    this.stepDomainProvider = stepDomainProvider;
    this.serverClockDomainProvider = serverClockDomainProvider;
  }

  /**
   * Holds no state beyond its fields; each call repeats the whole resolution and the module call.
   */
  @Override
  public InfoDataDomain get() {
    return provideInstance(module, contextProvider, eventBusProvider, echoesStationDomainProvider, stepDomainProvider, serverClockDomainProvider);
  }

  public static InfoDataDomain provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<StepDomain> stepDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider) {
    // Values are pulled in parameter order, context first and server clock domain last; a provider
    // that throws stops the rest and the module call.
    return proxyProvideInfoDataDomain(module, contextProvider.get(), eventBusProvider.get(), echoesStationDomainProvider.get(), stepDomainProvider.get(), serverClockDomainProvider.get());
  }

  public static DomainModule_ProvideInfoDataDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<StepDomain> stepDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider) {
    return new DomainModule_ProvideInfoDataDomainFactory(module, contextProvider, eventBusProvider, echoesStationDomainProvider, stepDomainProvider, serverClockDomainProvider);
  }

  public static InfoDataDomain proxyProvideInfoDataDomain(DomainModule instance, Context context,
      EventBus eventBus, EchoesStationDomain echoesStationDomain, StepDomain stepDomain,
      ServerClockDomain serverClockDomain) {
    // Throws a NullPointerException with this message if the module returns null; otherwise the
    // module's object is returned as is.
    return Preconditions.checkNotNull(instance.provideInfoDataDomain(context, eventBus, echoesStationDomain, stepDomain, serverClockDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Assembles a PlayerDomain from seven dependencies by calling DomainModule.providePlayerDomain: a
 * Context, an EventBus, a PlayerConnector, an EchoesMediaProvider, an InfoDataDomain, an AodDomain
 * and a ServerClockDomain. The constructor and create only keep the providers. get() forwards to
 * provideInstance, which pulls each value, and then to proxyProvidePlayerDomain, which makes the
 * module call and refuses a null result. Nothing is cached, so each get() repeats the whole chain.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.domain.aod.AodDomain;
import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.player.PlayerConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvidePlayerDomainFactory implements Factory<PlayerDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayerConnector> playerConnectorProvider;

  /**
   * Despite its name, this field is a javax.inject.Provider of the EchoesMediaProvider. Calling
   * its get() yields the media provider that is passed to the module.
   */
  private final Provider<EchoesMediaProvider> mediaProvider;

  private final Provider<InfoDataDomain> infoDataDomainProvider;

  private final Provider<AodDomain> aodDomainProvider;

  private final Provider<ServerClockDomain> serverClockDomainProvider;

  /**
   * Providers are stored without being called, so building this factory constructs none of the
   * player dependencies.
   */
  public DomainModule_ProvidePlayerDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<PlayerConnector> playerConnectorProvider,
      Provider<EchoesMediaProvider> mediaProvider, Provider<InfoDataDomain> infoDataDomainProvider,
      Provider<AodDomain> aodDomainProvider, Provider<ServerClockDomain> serverClockDomainProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.playerConnectorProvider = playerConnectorProvider;
    this.mediaProvider = mediaProvider;
    this.infoDataDomainProvider = infoDataDomainProvider;
    this.aodDomainProvider = aodDomainProvider;
    this.serverClockDomainProvider = serverClockDomainProvider;
  }

  @Override
  public PlayerDomain get() {
    return provideInstance(module, contextProvider, eventBusProvider, playerConnectorProvider, mediaProvider, infoDataDomainProvider, aodDomainProvider, serverClockDomainProvider);
  }

  /**
   * Calls get() on each of the seven providers left to right, so the Context is fetched first and
   * the ServerClockDomain last. The module is reached only after all seven have returned.
   */
  public static PlayerDomain provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<PlayerConnector> playerConnectorProvider,
      Provider<EchoesMediaProvider> mediaProvider, Provider<InfoDataDomain> infoDataDomainProvider,
      Provider<AodDomain> aodDomainProvider, Provider<ServerClockDomain> serverClockDomainProvider) {
    return proxyProvidePlayerDomain(module, contextProvider.get(), eventBusProvider.get(), playerConnectorProvider.get(), mediaProvider.get(), infoDataDomainProvider.get(), aodDomainProvider.get(), serverClockDomainProvider.get());
  }

  public static DomainModule_ProvidePlayerDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<PlayerConnector> playerConnectorProvider,
      Provider<EchoesMediaProvider> mediaProvider, Provider<InfoDataDomain> infoDataDomainProvider,
      Provider<AodDomain> aodDomainProvider, Provider<ServerClockDomain> serverClockDomainProvider) {
    return new DomainModule_ProvidePlayerDomainFactory(module, contextProvider, eventBusProvider, playerConnectorProvider, mediaProvider, infoDataDomainProvider, aodDomainProvider, serverClockDomainProvider);
  }

  /**
   * The module's return value passes through Preconditions.checkNotNull. It throws a
   * NullPointerException with the quoted message if the value is null and otherwise returns it
   * unchanged.
   */
  public static PlayerDomain proxyProvidePlayerDomain(DomainModule instance, Context context,
      EventBus eventBus, PlayerConnector playerConnector, EchoesMediaProvider mediaProvider,
      InfoDataDomain infoDataDomain, AodDomain aodDomain, ServerClockDomain serverClockDomain) {
    return Preconditions.checkNotNull(instance.providePlayerDomain(context, eventBus, playerConnector, mediaProvider, infoDataDomain, aodDomain, serverClockDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}

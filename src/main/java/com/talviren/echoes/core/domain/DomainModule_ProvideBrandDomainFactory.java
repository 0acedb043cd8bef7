/*
 * Supplies BrandDomain objects by handing seven resolved dependencies to
 * DomainModule.provideBrandDomain. The instance keeps the module and seven providers. get() passes
 * them to the static provideInstance, which asks each provider for its value and forwards the
 * results to proxyProvideBrandDomain. That method calls the module and checks the result for null.
 * The static create and proxy methods let callers build the factory, or call the module, without
 * holding an instance.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideBrandDomainFactory implements Factory<BrandDomain> {
  /**
   * Module whose provideBrandDomain builds the result; it is only held here until get() runs.
   */
  private final DomainModule module;

  /**
   * Providers are stored rather than their values, so building the factory resolves nothing; each
   * provider is asked for a value only inside provideInstance.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<EchoesStationDomain> echoesStationDomainProvider;

  private final Provider<InfoDataDomain> infoDataDomainProvider;

  private final Provider<PlayerDomain> playerDomainProvider;

  private final Provider<ServerClockDomain> serverClockDomainProvider;

  private final Provider<UserProfileDomain> userProfileDomainProvider;

  /**
   * Stores each argument as given, with no null checks; a null provider fails only later, with a
   * NullPointerException, when provideInstance calls get() on it.
   */
  public DomainModule_ProvideBrandDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<InfoDataDomain> infoDataDomainProvider, Provider<PlayerDomain> playerDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<UserProfileDomain> userProfileDomainProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.echoesStationDomainProvider = echoesStationDomainProvider;
    this.infoDataDomainProvider = infoDataDomainProvider;
    this.playerDomainProvider = playerDomainProvider;
    this.serverClockDomainProvider = serverClockDomainProvider;
    this.userProfileDomainProvider = userProfileDomainProvider;
  }

  /**
   * This class keeps no result, so every call resolves all seven providers again and runs the
   * module method again.
   */
  @Override
  public BrandDomain get() {
    return provideInstance(module, contextProvider, eventBusProvider, echoesStationDomainProvider, infoDataDomainProvider, playerDomainProvider, serverClockDomainProvider, userProfileDomainProvider);
  }

  /**
   * Providers are resolved left to right in parameter order (context, event bus, station, info
   * data, player, server clock, user profile), because Java evaluates call arguments in order. If
   * one get() throws, the later providers are not asked and the module is never called.
   */
  public static BrandDomain provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<InfoDataDomain> infoDataDomainProvider, Provider<PlayerDomain> playerDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<UserProfileDomain> userProfileDomainProvider) {
    return proxyProvideBrandDomain(module, contextProvider.get(), eventBusProvider.get(), echoesStationDomainProvider.get(), infoDataDomainProvider.get(), playerDomainProvider.get(), serverClockDomainProvider.get(), userProfileDomainProvider.get());
  }

  /**
   * Equivalent to calling the constructor, with the same argument order.
   */
  public static DomainModule_ProvideBrandDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<InfoDataDomain> infoDataDomainProvider, Provider<PlayerDomain> playerDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<UserProfileDomain> userProfileDomainProvider) {
    return new DomainModule_ProvideBrandDomainFactory(module, contextProvider, eventBusProvider, echoesStationDomainProvider, infoDataDomainProvider, playerDomainProvider, serverClockDomainProvider, userProfileDomainProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called where the dependencies are at hand
   * instead of behind providers.
   */
  public static BrandDomain proxyProvideBrandDomain(DomainModule instance, Context context,
      EventBus eventBus, EchoesStationDomain echoesStationDomain, InfoDataDomain infoDataDomain,
      PlayerDomain playerDomain, ServerClockDomain serverClockDomain,
      UserProfileDomain userProfileDomain) {
    // checkNotNull throws a NullPointerException carrying this message if provideBrandDomain
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideBrandDomain(context, eventBus, echoesStationDomain, infoDataDomain, playerDomain, serverClockDomain, userProfileDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}

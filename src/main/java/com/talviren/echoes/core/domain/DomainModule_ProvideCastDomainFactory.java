/*
 * Supplies CastDomain objects from DomainModule.provideCastDomain, given a Context, an EventBus
 * and a PlayServicesDomain. get() forwards the stored module and providers to provideInstance.
 * That method resolves each provider and passes the values to proxyProvideCastDomain, which calls
 * the module and checks the result for null.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.domain.cast.CastDomain;
import com.talviren.echoes.core.domain.playservices.PlayServicesDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideCastDomainFactory implements Factory<CastDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayServicesDomain> playServicesDomainProvider;

  public DomainModule_ProvideCastDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<PlayServicesDomain> playServicesDomainProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.playServicesDomainProvider = playServicesDomainProvider;
  }

  /**
   * Keeps no result, so each call resolves all three providers again and calls the module method
   * again.
   */
  @Override
  public CastDomain get() {
    return provideInstance(module, contextProvider, eventBusProvider, playServicesDomainProvider);
  }

  public static CastDomain provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<PlayServicesDomain> playServicesDomainProvider) {
    // Providers are resolved in argument order: context, then event bus, then play services. If
    // one of them throws, the later ones are not asked and the module is not called.
    return proxyProvideCastDomain(module, contextProvider.get(), eventBusProvider.get(), playServicesDomainProvider.get());
  }

  public static DomainModule_ProvideCastDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<PlayServicesDomain> playServicesDomainProvider) {
    return new DomainModule_ProvideCastDomainFactory(module, contextProvider, eventBusProvider, playServicesDomainProvider);
  }

  public static CastDomain proxyProvideCastDomain(DomainModule instance, Context context,
      EventBus eventBus, PlayServicesDomain playServicesDomain) {
    // A null result from provideCastDomain becomes a NullPointerException with this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideCastDomain(context, eventBus, playServicesDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies ConnectivityDomain objects from DomainModule.provideConnectivityDomain, given a Context
 * and an EventBus. get() passes the stored providers to provideInstance, which resolves them and
 * calls proxyProvideConnectivityDomain. That method calls the module and rejects a null result.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideConnectivityDomainFactory implements Factory<ConnectivityDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  public DomainModule_ProvideConnectivityDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Nothing is cached here; each call resolves both providers and calls the module method again.
   */
  @Override
  public ConnectivityDomain get() {
    return provideInstance(module, contextProvider, eventBusProvider);
  }

  public static ConnectivityDomain provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    // The context is requested before the event bus; a throw from either stops the module call.
    return proxyProvideConnectivityDomain(module, contextProvider.get(), eventBusProvider.get());
  }

  public static DomainModule_ProvideConnectivityDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    return new DomainModule_ProvideConnectivityDomainFactory(module, contextProvider, eventBusProvider);
  }

  public static ConnectivityDomain proxyProvideConnectivityDomain(DomainModule instance,
      Context context, EventBus eventBus) {
    // A null return from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideConnectivityDomain(context, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}

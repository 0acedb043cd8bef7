/*
 * Supplies DeepLinkDomain objects from DomainModule.provideDeepLinkDomain, which takes an EventBus
 * and a DeepLinkManager. get() hands the stored providers to provideInstance, which resolves them
 * and passes the values to proxyProvideDeepLinkDomain. That method calls the module and checks the
 * result for null. DeepLinkManager is the same type that the deep link manager factory in this
 * package produces.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideDeepLinkDomainFactory implements Factory<DeepLinkDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The manager sits behind a provider, so it is obtained only when get() runs, not when this
   * factory is built.
   */
  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  public DomainModule_ProvideDeepLinkDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<DeepLinkManager> deepLinkManagerProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  @Override
  public DeepLinkDomain get() {
    return provideInstance(module, eventBusProvider, deepLinkManagerProvider);
  }

  public static DeepLinkDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<DeepLinkManager> deepLinkManagerProvider) {
    // The event bus is requested first, then the manager; if either get() throws, the module
    // method is not called.
    return proxyProvideDeepLinkDomain(module, eventBusProvider.get(), deepLinkManagerProvider.get());
  }

  public static DomainModule_ProvideDeepLinkDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<DeepLinkManager> deepLinkManagerProvider) {
    return new DomainModule_ProvideDeepLinkDomainFactory(module, eventBusProvider, deepLinkManagerProvider);
  }

  public static DeepLinkDomain proxyProvideDeepLinkDomain(DomainModule instance, EventBus eventBus,
      DeepLinkManager deepLinkManager) {
    // Throws a NullPointerException with this message if provideDeepLinkDomain returns null.
    return Preconditions.checkNotNull(instance.provideDeepLinkDomain(eventBus, deepLinkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an RgpdDomain from an EventBus and an RfRgpd by calling DomainModule.provideRgpdDomain.
 * get() resolves both providers in provideInstance and hands the values to proxyProvideRgpdDomain,
 * which refuses a null result. The RfRgpd it needs is the type that
 * DomainModule_ProvideRfRgpdFactory in this package supplies.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.domain.rgpd.RgpdDomain;
import com.talviren.rgpd.data.RfRgpd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideRgpdDomainFactory implements Factory<RgpdDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RfRgpd> rgpdProvider;

  public DomainModule_ProvideRgpdDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<RfRgpd> rgpdProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.rgpdProvider = rgpdProvider;
  }

  @Override
  public RgpdDomain get() {
    return provideInstance(module, eventBusProvider, rgpdProvider);
  }

  /**
   * The EventBus is fetched before the RfRgpd. If fetching either one throws, the module is not
   * called.
   */
  public static RgpdDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<RfRgpd> rgpdProvider) {
    return proxyProvideRgpdDomain(module, eventBusProvider.get(), rgpdProvider.get());
  }

  public static DomainModule_ProvideRgpdDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<RfRgpd> rgpdProvider) {
    return new DomainModule_ProvideRgpdDomainFactory(module, eventBusProvider, rgpdProvider);
  }

  public static RgpdDomain proxyProvideRgpdDomain(DomainModule instance, EventBus eventBus,
      RfRgpd rgpd) {
    return Preconditions.checkNotNull(instance.provideRgpdDomain(eventBus, rgpd), "Cannot return null from a non-@Nullable @Provides method");
  }
}

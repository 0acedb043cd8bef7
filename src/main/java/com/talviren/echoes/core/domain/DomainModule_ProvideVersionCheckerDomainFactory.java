/*
 * Supplies a CheckVersionDomain to the dependency graph by delegating to
 * DomainModule.provideVersionCheckerDomain. The instance method get() passes the stored module and
 * four providers to the static provideInstance. provideInstance resolves each provider once per
 * call, in the order context, event bus, RGPD domain, config, and hands the values to
 * proxyProvideVersionCheckerDomain. That last step throws a NullPointerException with a fixed
 * message if the module returns null, so the module method must always return an object. Nothing
 * is cached here, so each get() calls the module method again.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.domain.rgpd.RgpdDomain;
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain;
import com.talviren.echoes.core.domain.versionchecker.config.VersionCheckerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideVersionCheckerDomainFactory implements Factory<CheckVersionDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RgpdDomain> rgpdDomainProvider;

  private final Provider<VersionCheckerConfig> versionCheckerConfigProvider;

  public DomainModule_ProvideVersionCheckerDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<RgpdDomain> rgpdDomainProvider,
      Provider<VersionCheckerConfig> versionCheckerConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.rgpdDomainProvider = rgpdDomainProvider;
    this.versionCheckerConfigProvider = versionCheckerConfigProvider;
  }

  @Override
  public CheckVersionDomain get() {
    // The static helpers let callers build an instance without holding a factory object; get() is
    // only the instance-bound entry point.
    return provideInstance(module, contextProvider, eventBusProvider, rgpdDomainProvider, versionCheckerConfigProvider);
  }

  public static CheckVersionDomain provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<RgpdDomain> rgpdDomainProvider,
      Provider<VersionCheckerConfig> versionCheckerConfigProvider) {
    // Each provider's get() runs here, so whether the same Context, EventBus or domain object is
    // reused depends on how that provider is scoped.
    return proxyProvideVersionCheckerDomain(module, contextProvider.get(), eventBusProvider.get(), rgpdDomainProvider.get(), versionCheckerConfigProvider.get());
  }

  public static DomainModule_ProvideVersionCheckerDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<RgpdDomain> rgpdDomainProvider,
      Provider<VersionCheckerConfig> versionCheckerConfigProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new DomainModule_ProvideVersionCheckerDomainFactory(module, contextProvider, eventBusProvider, rgpdDomainProvider, versionCheckerConfigProvider);
  }

  public static CheckVersionDomain proxyProvideVersionCheckerDomain(DomainModule instance,
      Context context, EventBus eventBus, RgpdDomain rgpdDomain,
      VersionCheckerConfig versionCheckerConfig) {
    // Callers that already hold the four dependencies can call this directly and skip the
    // providers, but the null check still applies.
    return Preconditions.checkNotNull(instance.provideVersionCheckerDomain(context, eventBus, rgpdDomain, versionCheckerConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Constructs an AppShortcutDomain through DomainModule's provideAppShortcutDomain from an Android
 * Context, an AppShortcutConfig, an EchoesStationDomain and an EchoesUserProfileDatastore. The
 * fields hold one provider per dependency, and get forwards them to provideInstance.
 * provideInstance resolves each one and calls proxyProvideAppShortcutDomain, which runs the module
 * and turns a null result into a NullPointerException.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.data.echoes.userprofil.EchoesUserProfileDatastore;
import com.talviren.echoes.core.domain.appshortcut.AppShortcutDomain;
import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideAppShortcutDomainFactory implements Factory<AppShortcutDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppShortcutConfig> appShortcutConfigProvider;

  private final Provider<EchoesStationDomain> echoesStationDomainProvider;

  private final Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider;

  /**
   * Only stores the module and providers; the Context and other dependencies are not touched until
   * get.
   */
  public DomainModule_ProvideAppShortcutDomainFactory(DomainModule module,
      Provider<Context> contextProvider,
      Provider<AppShortcutConfig> appShortcutConfigProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appShortcutConfigProvider = appShortcutConfigProvider;
    this.echoesStationDomainProvider = echoesStationDomainProvider;
    this.echoesUserProfileDatastoreProvider = echoesUserProfileDatastoreProvider;
  }

  /**
   * Every call creates or fetches a fresh value from the module, and this factory keeps none.
   */
  @Override
  public AppShortcutDomain get() {
    return provideInstance(module, contextProvider, appShortcutConfigProvider, echoesStationDomainProvider, echoesUserProfileDatastoreProvider);
  }

  /**
   * Providers are asked in this order: context, config, station domain, user profile datastore. An
   * exception from one stops the rest, and the module is never reached.
   */
  public static AppShortcutDomain provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<AppShortcutConfig> appShortcutConfigProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider) {
    return proxyProvideAppShortcutDomain(module, contextProvider.get(), appShortcutConfigProvider.get(), echoesStationDomainProvider.get(), echoesUserProfileDatastoreProvider.get());
  }

  /**
   * Static route to the constructor, taking the providers in the same order.
   */
  public static DomainModule_ProvideAppShortcutDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<AppShortcutConfig> appShortcutConfigProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider) {
    return new DomainModule_ProvideAppShortcutDomainFactory(module, contextProvider, appShortcutConfigProvider, echoesStationDomainProvider, echoesUserProfileDatastoreProvider);
  }

  /**
   * Accepts resolved values directly, so a caller that already has them can skip the providers.
   */
  public static AppShortcutDomain proxyProvideAppShortcutDomain(DomainModule instance,
      Context context, AppShortcutConfig appShortcutConfig,
      EchoesStationDomain echoesStationDomain,
      EchoesUserProfileDatastore echoesUserProfileDatastore) {
    // The message reports a module method that is not marked nullable yet returned null.
    return Preconditions.checkNotNull(instance.provideAppShortcutDomain(context, appShortcutConfig, echoesStationDomain, echoesUserProfileDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a PlayableItemCatalog by passing an Android Context, an EchoesStationDomain, an
 * AodDomain, a UserProfileDomain and a SettingsDomain to DomainModule.providePlayableItemCatalog.
 * The constructor and create only record the module and the five providers. get() runs
 * provideInstance, which takes one value from each provider. It then runs
 * proxyProvidePlayableItemCatalog, which calls the module and fails fast on null. Because nothing
 * is stored, a second get() resolves all five providers and calls the module once more.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.domain.aod.AodDomain;
import com.talviren.echoes.core.domain.player.catalog.PlayableItemCatalog;
import com.talviren.echoes.core.domain.settings.SettingsDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvidePlayableItemCatalogFactory implements Factory<PlayableItemCatalog> {
  private final DomainModule module;

  /**
   * The Context comes through a provider like the domain dependencies, so it is only fetched when
   * a catalog is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EchoesStationDomain> echoesStationDomainProvider;

  private final Provider<AodDomain> aodDomainProvider;

  private final Provider<UserProfileDomain> userProfileDomainProvider;

  private final Provider<SettingsDomain> settingsDomainProvider;

  public DomainModule_ProvidePlayableItemCatalogFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<AodDomain> aodDomainProvider, Provider<UserProfileDomain> userProfileDomainProvider,
      Provider<SettingsDomain> settingsDomainProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.echoesStationDomainProvider = echoesStationDomainProvider;
    this.aodDomainProvider = aodDomainProvider;
    this.userProfileDomainProvider = userProfileDomainProvider;
    this.settingsDomainProvider = settingsDomainProvider;
  }

  /**
   * Factory extends javax.inject.Provider, so this is the method a holder of this factory calls to
   * obtain a catalog.
   */
  @Override
  public PlayableItemCatalog get() {
    return provideInstance(module, contextProvider, echoesStationDomainProvider, aodDomainProvider, userProfileDomainProvider, settingsDomainProvider);
  }

  /**
   * Resolves the providers in parameter order, Context first and SettingsDomain last. An exception
   * from any of them aborts before the module is called.
   */
  public static PlayableItemCatalog provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<AodDomain> aodDomainProvider, Provider<UserProfileDomain> userProfileDomainProvider,
      Provider<SettingsDomain> settingsDomainProvider) {
    return proxyProvidePlayableItemCatalog(module, contextProvider.get(), echoesStationDomainProvider.get(), aodDomainProvider.get(), userProfileDomainProvider.get(), settingsDomainProvider.get());
  }

  public static DomainModule_ProvidePlayableItemCatalogFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<AodDomain> aodDomainProvider, Provider<UserProfileDomain> userProfileDomainProvider,
      Provider<SettingsDomain> settingsDomainProvider) {
    return new DomainModule_ProvidePlayableItemCatalogFactory(module, contextProvider, echoesStationDomainProvider, aodDomainProvider, userProfileDomainProvider, settingsDomainProvider);
  }

  /**
   * Entry point for callers that hold concrete dependencies. A null from the module turns into a
   * NullPointerException with the quoted message.
   */
  public static PlayableItemCatalog proxyProvidePlayableItemCatalog(DomainModule instance,
      Context context, EchoesStationDomain echoesStationDomain, AodDomain aodDomain,
      UserProfileDomain userProfileDomain, SettingsDomain settingsDomain) {
    return Preconditions.checkNotNull(instance.providePlayableItemCatalog(context, echoesStationDomain, aodDomain, userProfileDomain, settingsDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}

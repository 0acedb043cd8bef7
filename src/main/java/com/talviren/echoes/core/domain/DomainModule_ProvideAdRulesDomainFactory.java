/*
 * Builds an AdRulesDomain through DomainModule's provideAdRulesDomain from five collaborators: the
 * event bus, the app launch datastore, the AdConfig, the RgpdDomain and the RatingDomain. The
 * constructor and create only store the providers, and none is resolved until get runs. get passes
 * through provideInstance to proxyProvideAdRulesDomain and yields whatever the module returns,
 * checked for null.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.domain.ad.AdRulesDomain;
import com.talviren.echoes.core.domain.ad.config.AdConfig;
import com.talviren.echoes.core.domain.rating.RatingDomain;
import com.talviren.echoes.core.domain.rgpd.RgpdDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideAdRulesDomainFactory implements Factory<AdRulesDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppLaunchDatastore> appLaunchDatastoreProvider;

  private final Provider<AdConfig> adConfigProvider;

  private final Provider<RgpdDomain> rgpdDomainProvider;

  private final Provider<RatingDomain> ratingDomainProvider;

  /**
   * The providers are taken without checking them for null. A null provider only shows up as a
   * NullPointerException when get first resolves it.
   */
  public DomainModule_ProvideAdRulesDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider,
      Provider<AdConfig> adConfigProvider, Provider<RgpdDomain> rgpdDomainProvider,
      Provider<RatingDomain> ratingDomainProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.appLaunchDatastoreProvider = appLaunchDatastoreProvider;
    this.adConfigProvider = adConfigProvider;
    this.rgpdDomainProvider = rgpdDomainProvider;
    this.ratingDomainProvider = ratingDomainProvider;
  }

  @Override
  public AdRulesDomain get() {
    return provideInstance(module, eventBusProvider, appLaunchDatastoreProvider, adConfigProvider, rgpdDomainProvider, ratingDomainProvider);
  }

  /**
   * Each provider is asked once per call, in parameter order: eventBus, appLaunchDatastore,
   * adConfig, rgpdDomain, ratingDomain. So two get calls on this factory ask each provider twice,
   * and any reuse of instances depends on those providers.
   */
  public static AdRulesDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider,
      Provider<AdConfig> adConfigProvider, Provider<RgpdDomain> rgpdDomainProvider,
      Provider<RatingDomain> ratingDomainProvider) {
    return proxyProvideAdRulesDomain(module, eventBusProvider.get(), appLaunchDatastoreProvider.get(), adConfigProvider.get(), rgpdDomainProvider.get(), ratingDomainProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static DomainModule_ProvideAdRulesDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider,
      Provider<AdConfig> adConfigProvider, Provider<RgpdDomain> rgpdDomainProvider,
      Provider<RatingDomain> ratingDomainProvider) {
    return new DomainModule_ProvideAdRulesDomainFactory(module, eventBusProvider, appLaunchDatastoreProvider, adConfigProvider, rgpdDomainProvider, ratingDomainProvider);
  }

  public static AdRulesDomain proxyProvideAdRulesDomain(DomainModule instance, EventBus eventBus,
      AppLaunchDatastore appLaunchDatastore, AdConfig adConfig, RgpdDomain rgpdDomain,
      RatingDomain ratingDomain) {
    // Wraps the module call so a null result fails fast with a NullPointerException instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideAdRulesDomain(eventBus, appLaunchDatastore, adConfig, rgpdDomain, ratingDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}

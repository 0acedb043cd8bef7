/*
 * Supplies an OnboardingDomain by resolving an EventBus, an OnboardingDatastore and an
 * AppLaunchDomain and passing them to DomainModule.provideOnboardingDomain. get calls
 * provideInstance, which resolves the three providers and calls proxyProvideOnboardingDomain,
 * where the module result is null-checked. No built domain is kept, so each get goes back to the
 * module.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.onboarding.OnboardingDatastore;
import com.talviren.echoes.core.domain.applaunch.AppLaunchDomain;
import com.talviren.echoes.core.domain.onboarding.OnboardingDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideOnboardingDomainFactory implements Factory<OnboardingDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnboardingDatastore> onboardingDatastoreProvider;

  /**
   * Held unresolved; only provideInstance calls get on it.
   */
  private final Provider<AppLaunchDomain> appLaunchDomainProvider;

  /**
   * Stores the module and the three providers without checking them for null.
   */
  public DomainModule_ProvideOnboardingDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<OnboardingDatastore> onboardingDatastoreProvider,
      Provider<AppLaunchDomain> appLaunchDomainProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.onboardingDatastoreProvider = onboardingDatastoreProvider;
    this.appLaunchDomainProvider = appLaunchDomainProvider;
  }

  /**
   * Each call goes back through the static helpers, so repeated calls repeat the module call.
   */
  @Override
  public OnboardingDomain get() {
    return provideInstance(module, eventBusProvider, onboardingDatastoreProvider, appLaunchDomainProvider);
  }

  public static OnboardingDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<OnboardingDatastore> onboardingDatastoreProvider,
      Provider<AppLaunchDomain> appLaunchDomainProvider) {
    // Resolution order is event bus, datastore, app launch domain; a provider that throws stops
    // the ones after it and the module call.
    return proxyProvideOnboardingDomain(module, eventBusProvider.get(), onboardingDatastoreProvider.get(), appLaunchDomainProvider.get());
  }

  public static DomainModule_ProvideOnboardingDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<OnboardingDatastore> onboardingDatastoreProvider,
      Provider<AppLaunchDomain> appLaunchDomainProvider) {
    return new DomainModule_ProvideOnboardingDomainFactory(module, eventBusProvider, onboardingDatastoreProvider, appLaunchDomainProvider);
  }

  public static OnboardingDomain proxyProvideOnboardingDomain(DomainModule instance,
      EventBus eventBus, OnboardingDatastore onboardingDatastore,
      AppLaunchDomain appLaunchDomain) {
    // A null OnboardingDomain from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOnboardingDomain(eventBus, onboardingDatastore, appLaunchDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a PersonalizationDomain by passing an EventBus, a UserProfileDomain, an AppShortcutDomain
 * and an AppLaunchDatastore to DomainModule.providePersonalizationDomain. The constructor and
 * create only store the module and the four providers, and nothing is resolved until get(). Each
 * get() goes through provideInstance, which pulls one value from every provider. It then goes
 * through proxyProvidePersonalizationDomain, which calls the module and rejects a null result. The
 * class keeps no built instance, so every get() calls the module method again.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.domain.appshortcut.AppShortcutDomain;
import com.talviren.echoes.core.domain.personalization.PersonalizationDomain;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvidePersonalizationDomainFactory implements Factory<PersonalizationDomain> {
  /**
   * The module whose provide method does the actual construction, shared by every call. If it is
   * null, get() fails with a NullPointerException at the module call.
   */
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserProfileDomain> userProfileDomainProvider;

  private final Provider<AppShortcutDomain> appShortcutDomainProvider;

  private final Provider<AppLaunchDatastore> appLaunchDatastoreProvider;

  public DomainModule_ProvidePersonalizationDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserProfileDomain> userProfileDomainProvider,
      Provider<AppShortcutDomain> appShortcutDomainProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.userProfileDomainProvider = userProfileDomainProvider;
    this.appShortcutDomainProvider = appShortcutDomainProvider;
    this.appLaunchDatastoreProvider = appLaunchDatastoreProvider;
  }

  @Override
  public PersonalizationDomain get() {
    return provideInstance(module, eventBusProvider, userProfileDomainProvider, appShortcutDomainProvider, appLaunchDatastoreProvider);
  }

  /**
   * Resolves the four providers in argument order, left to right as Java evaluates them, so the
   * EventBus is fetched first. If one provider throws, the later ones are never asked and the
   * module is not reached.
   */
  public static PersonalizationDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserProfileDomain> userProfileDomainProvider,
      Provider<AppShortcutDomain> appShortcutDomainProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider) {
    return proxyProvidePersonalizationDomain(module, eventBusProvider.get(), userProfileDomainProvider.get(), appShortcutDomainProvider.get(), appLaunchDatastoreProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same arguments and is just as lazy.
   */
  public static DomainModule_ProvidePersonalizationDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserProfileDomain> userProfileDomainProvider,
      Provider<AppShortcutDomain> appShortcutDomainProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider) {
    return new DomainModule_ProvidePersonalizationDomainFactory(module, eventBusProvider, userProfileDomainProvider, appShortcutDomainProvider, appLaunchDatastoreProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies skip the providers.
   * Preconditions.checkNotNull throws a NullPointerException carrying the quoted message when the
   * module returns null.
   */
  public static PersonalizationDomain proxyProvidePersonalizationDomain(DomainModule instance,
      EventBus eventBus, UserProfileDomain userProfileDomain, AppShortcutDomain appShortcutDomain,
      AppLaunchDatastore appLaunchDatastore) {
    return Preconditions.checkNotNull(instance.providePersonalizationDomain(eventBus, userProfileDomain, appShortcutDomain, appLaunchDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

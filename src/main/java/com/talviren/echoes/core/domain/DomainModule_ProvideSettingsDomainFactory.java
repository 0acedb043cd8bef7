/*
 * Supplies SettingsDomain instances by calling DomainModule.provideSettingsDomain with five
 * dependencies: an EventBus, a ConnectivityDomain, the default shared preferences definition and
 * manager, and FirebaseAnalytics. The factory stores only the module and one Provider per
 * dependency. get() hands these to provideInstance, which resolves each provider and forwards the
 * values to proxyProvideSettingsDomain, where the module method runs and a null result is
 * rejected. No result is kept, so each get() call reaches the module method again.
 */
package com.talviren.echoes.core.domain;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager;
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;
import com.talviren.echoes.core.domain.settings.SettingsDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideSettingsDomainFactory implements Factory<SettingsDomain> {
  /**
   * The module owns the construction logic; this factory only gathers the arguments for its
   * provideSettingsDomain method.
   */
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConnectivityDomain> connectivityDomainProvider;

  private final Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider;

  private final Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates any of the
   * five dependencies.
   */
  public DomainModule_ProvideSettingsDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider,
      Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider,
      Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.connectivityDomainProvider = connectivityDomainProvider;
    this.defaultSharedPreferencesDefProvider = defaultSharedPreferencesDefProvider;
    this.defaultSharedPreferencesManagerProvider = defaultSharedPreferencesManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public SettingsDomain get() {
    return provideInstance(module, eventBusProvider, connectivityDomainProvider, defaultSharedPreferencesDefProvider, defaultSharedPreferencesManagerProvider, firebaseAnalyticsProvider);
  }

  public static SettingsDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider,
      Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider,
      Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // Java evaluates arguments left to right, so providers are resolved in parameter order,
    // EventBus first and FirebaseAnalytics last. If one throws, the later ones are not resolved
    // and the module method does not run.
    return proxyProvideSettingsDomain(module, eventBusProvider.get(), connectivityDomainProvider.get(), defaultSharedPreferencesDefProvider.get(), defaultSharedPreferencesManagerProvider.get(), firebaseAnalyticsProvider.get());
  }

  /**
   * Static entry point equal to the constructor, taking the same arguments in the same order.
   */
  public static DomainModule_ProvideSettingsDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider,
      Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider,
      Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new DomainModule_ProvideSettingsDomainFactory(module, eventBusProvider, connectivityDomainProvider, defaultSharedPreferencesDefProvider, defaultSharedPreferencesManagerProvider, firebaseAnalyticsProvider);
  }

  /**
   * Lets a caller that already holds the five resolved dependencies reach the module method
   * directly and still get the null check.
   */
  public static SettingsDomain proxyProvideSettingsDomain(DomainModule instance,
      EventBus eventBus, ConnectivityDomain connectivityDomain,
      DefaultSharedPreferencesDef defaultSharedPreferencesDef,
      DefaultSharedPreferencesManager defaultSharedPreferencesManager,
      FirebaseAnalytics firebaseAnalytics) {
    // Dagger's checkNotNull throws a NullPointerException with this message when
    // provideSettingsDomain returns null.
    return Preconditions.checkNotNull(instance.provideSettingsDomain(eventBus, connectivityDomain, defaultSharedPreferencesDef, defaultSharedPreferencesManager, firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}

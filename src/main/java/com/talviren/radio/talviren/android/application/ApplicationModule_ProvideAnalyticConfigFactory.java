/*
 * Supplies an AnalyticConfig by taking a Context, an AT Internet Tracker, a KirbyApi and a
 * FirebaseAnalytics from their providers and passing them to
 * ApplicationModule.provideAnalyticConfig. A call to get() goes through provideInstance, which
 * resolves the four providers, and then through proxyProvideAnalyticConfig, which calls the module
 * and refuses a null result. The class caches no result, so each get() asks the providers again
 * and runs the module method again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.atinternet.tracker.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talviren.echoes.core.data.access.webservice.kirby.KirbyApi;
import com.talviren.echoes.core.domain.analytic.config.AnalyticConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticConfigFactory implements Factory<AnalyticConfig> {
  /**
   * The module whose provideAnalyticConfig builds the value; every get() on this factory uses this
   * same module.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Tracker> atLibTrackerProvider;

  private final Provider<KirbyApi> kirbyApiProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public ApplicationModule_ProvideAnalyticConfigFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Tracker> atLibTrackerProvider,
      Provider<KirbyApi> kirbyApiProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.atLibTrackerProvider = atLibTrackerProvider;
    this.kirbyApiProvider = kirbyApiProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticConfig get() {
    return provideInstance(module, contextProvider, atLibTrackerProvider, kirbyApiProvider, firebaseAnalyticsProvider);
  }

  public static AnalyticConfig provideInstance(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Tracker> atLibTrackerProvider,
      Provider<KirbyApi> kirbyApiProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // Java evaluates these arguments left to right, so the providers are asked in the order
    // Context, Tracker, KirbyApi, FirebaseAnalytics. If one of them throws, the later ones are
    // never asked and the module is not called.
    return proxyProvideAnalyticConfig(module, contextProvider.get(), atLibTrackerProvider.get(), kirbyApiProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticConfigFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Tracker> atLibTrackerProvider,
      Provider<KirbyApi> kirbyApiProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ApplicationModule_ProvideAnalyticConfigFactory(module, contextProvider, atLibTrackerProvider, kirbyApiProvider, firebaseAnalyticsProvider);
  }

  public static AnalyticConfig proxyProvideAnalyticConfig(ApplicationModule instance,
      Context context, Tracker atTracker, KirbyApi kirbyApi, FirebaseAnalytics firebaseAnalytics) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a caller never receives a null AnalyticConfig.
    return Preconditions.checkNotNull(instance.provideAnalyticConfig(context, atTracker, kirbyApi, firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}

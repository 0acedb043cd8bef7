/*
 * Produces AdConfig by asking contextProvider for a Context and passing it to the module's
 * provideAdConfig, throwing NullPointerException if that returns null; create does the same as the
 * constructor.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.talviren.echoes.core.domain.ad.config.AdConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AdConfig, built by the module from a Context.
 */
public final class ApplicationModule_ProvideAdConfigFactory implements Factory<AdConfig> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAdConfigFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdConfig get() {
    // Nothing is cached here: every get asks contextProvider again and calls provideAdConfig
    // again.
    return Preconditions.checkNotNull(module.provideAdConfig(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAdConfigFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAdConfigFactory(module, contextProvider);
  }
}

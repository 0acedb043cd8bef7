/*
 * Supplies an AppConfigurationConfig by calling ApplicationModule.provideAppConfigurationConfig.
 * That method takes no arguments, so this factory holds only the module and no Provider. get()
 * passes through provideInstance and then proxyProvideAppConfigurationConfig to reach the module,
 * and because nothing is cached each get() calls the module again.
 */
package com.talviren.radio.talviren.android.application;

import com.talviren.echoes.core.data.appconfiguration.config.AppConfigurationConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppConfigurationConfigFactory implements Factory<AppConfigurationConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppConfigurationConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppConfigurationConfig get() {
    return provideInstance(module);
  }

  public static AppConfigurationConfig provideInstance(ApplicationModule module) {
    return proxyProvideAppConfigurationConfig(module);
  }

  public static ApplicationModule_ProvideAppConfigurationConfigFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideAppConfigurationConfigFactory(module);
  }

  public static AppConfigurationConfig proxyProvideAppConfigurationConfig(ApplicationModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing the null on.
    return Preconditions.checkNotNull(instance.provideAppConfigurationConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a VersionCheckerConfig by calling ApplicationModule.provideVersionCheckerConfig, which
 * takes no arguments, so the module is the only field. get() passes through provideInstance and
 * then proxyProvideVersionCheckerConfig to the module. No result is kept, so each get() calls the
 * module again.
 */
package com.talviren.radio.talviren.android.application;

import com.talviren.echoes.core.domain.versionchecker.config.VersionCheckerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideVersionCheckerConfigFactory implements Factory<VersionCheckerConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideVersionCheckerConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VersionCheckerConfig get() {
    return provideInstance(module);
  }

  public static VersionCheckerConfig provideInstance(ApplicationModule module) {
    return proxyProvideVersionCheckerConfig(module);
  }

  public static ApplicationModule_ProvideVersionCheckerConfigFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideVersionCheckerConfigFactory(module);
  }

  public static VersionCheckerConfig proxyProvideVersionCheckerConfig(ApplicationModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // no null config leaves this method.
    return Preconditions.checkNotNull(instance.provideVersionCheckerConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

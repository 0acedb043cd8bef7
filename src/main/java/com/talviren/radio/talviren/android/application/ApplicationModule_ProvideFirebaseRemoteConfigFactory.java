/*
 * Supplies a FirebaseRemoteConfig by calling ApplicationModule.provideFirebaseRemoteConfig, which
 * takes no arguments. get() passes through provideInstance and proxyProvideFirebaseRemoteConfig to
 * the module. Nothing is cached, so each get() calls the module again.
 */
package com.talviren.radio.talviren.android.application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseRemoteConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideInstance(module);
  }

  public static FirebaseRemoteConfig provideInstance(ApplicationModule module) {
    return proxyProvideFirebaseRemoteConfig(module);
  }

  public static ApplicationModule_ProvideFirebaseRemoteConfigFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseRemoteConfigFactory(module);
  }

  public static FirebaseRemoteConfig proxyProvideFirebaseRemoteConfig(ApplicationModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never see a null FirebaseRemoteConfig.
    return Preconditions.checkNotNull(instance.provideFirebaseRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

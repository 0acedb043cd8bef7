/*
 * Supplies the AssetManager from ContextModule. get() and the static provide method both ask the
 * module for it.
 */
package io.didomi.sdk.core.injection.module;

import android.content.res.AssetManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextModule_ProvideAssetManagerFactory implements Provider<AssetManager> {
  private final ContextModule module;

  public ContextModule_ProvideAssetManagerFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module);
  }

  public static ContextModule_ProvideAssetManagerFactory create(ContextModule module) {
    return new ContextModule_ProvideAssetManagerFactory(module);
  }

  /**
   * There are no other dependencies, so the module is the only input. checkNotNull throws a
   * NullPointerException if the module returns null.
   */
  public static AssetManager provideAssetManager(ContextModule instance) {
    return Preconditions.checkNotNull(instance.provideAssetManager());
  }
}

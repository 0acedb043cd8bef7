/*
 * Supplies the UIStateRepository from RepositoryModule. get() forwards to the static provide
 * method, which takes only the module.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.ui.UIStateRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideUIStateRepositoryFactory implements Provider<UIStateRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideUIStateRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UIStateRepository get() {
    return provideUIStateRepository(module);
  }

  public static RepositoryModule_ProvideUIStateRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideUIStateRepositoryFactory(module);
  }

  public static UIStateRepository provideUIStateRepository(RepositoryModule instance) {
    // The module is asked on each call. checkNotNull throws a NullPointerException if it returns
    // null, so a missing repository fails here.
    return Preconditions.checkNotNull(instance.provideUIStateRepository());
  }
}

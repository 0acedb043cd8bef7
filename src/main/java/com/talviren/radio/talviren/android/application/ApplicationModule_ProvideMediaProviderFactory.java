/*
 * Supplies an EchoesMediaProvider by taking a Context and a PlayableItemCatalog from their
 * providers and passing both to ApplicationModule.provideMediaProvider. get() goes through
 * provideInstance, which resolves the two providers, and then through proxyProvideMediaProvider,
 * which calls the module and rejects null. Since nothing is cached, each get() asks both providers
 * again and runs the module method again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.talviren.echoes.core.domain.player.catalog.PlayableItemCatalog;
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMediaProviderFactory implements Factory<EchoesMediaProvider> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the catalog handed to the module next to the Context; it is asked on each get() and
   * not in the constructor.
   */
  private final Provider<PlayableItemCatalog> playableItemCatalogProvider;

  public ApplicationModule_ProvideMediaProviderFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<PlayableItemCatalog> playableItemCatalogProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.playableItemCatalogProvider = playableItemCatalogProvider;
  }

  @Override
  public EchoesMediaProvider get() {
    return provideInstance(module, contextProvider, playableItemCatalogProvider);
  }

  public static EchoesMediaProvider provideInstance(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<PlayableItemCatalog> playableItemCatalogProvider) {
    // The arguments are evaluated left to right, so the Context is resolved before the catalog. If
    // the Context provider throws, the catalog provider is never asked.
    return proxyProvideMediaProvider(module, contextProvider.get(), playableItemCatalogProvider.get());
  }

  public static ApplicationModule_ProvideMediaProviderFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<PlayableItemCatalog> playableItemCatalogProvider) {
    return new ApplicationModule_ProvideMediaProviderFactory(module, contextProvider, playableItemCatalogProvider);
  }

  public static EchoesMediaProvider proxyProvideMediaProvider(ApplicationModule instance,
      Context context, PlayableItemCatalog playableItemCatalog) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // no null media provider is ever returned.
    return Preconditions.checkNotNull(instance.provideMediaProvider(context, playableItemCatalog), "Cannot return null from a non-@Nullable @Provides method");
  }
}

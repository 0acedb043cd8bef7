/*
 * Supplies a DownloadPodcastManager by resolving a Context from its provider and passing it to
 * DomainModule.provideDownloadPodcastManager, rejecting a null result. get keeps nothing, so each
 * call builds through the module again.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.talviren.download.podcast.DownloadPodcastManager;

import javax.inject.Provider;

public final class DomainModule_ProvideDownloadPodcastManagerFactory implements Factory<DownloadPodcastManager> {
  private final DomainModule module;

  /**
   * The Context is resolved only when get runs, not at construction.
   */
  private final Provider<Context> contextProvider;

  public DomainModule_ProvideDownloadPodcastManagerFactory(DomainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadPodcastManager get() {
    return provideInstance(module, contextProvider);
  }

  public static DownloadPodcastManager provideInstance(DomainModule module,
      Provider<Context> contextProvider) {
    return proxyProvideDownloadPodcastManager(module, contextProvider.get());
  }

  public static DomainModule_ProvideDownloadPodcastManagerFactory create(DomainModule module,
      Provider<Context> contextProvider) {
    return new DomainModule_ProvideDownloadPodcastManagerFactory(module, contextProvider);
  }

  /**
   * Bypasses the provider and uses the given Context directly; a null return from the module
   * becomes a NullPointerException with the message shown.
   */
  public static DownloadPodcastManager proxyProvideDownloadPodcastManager(DomainModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideDownloadPodcastManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

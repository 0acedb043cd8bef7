/*
 * Injects the DownloadDomain into a DeleteReadDownloadPodcastsUseCase that is already constructed.
 * The instance path reads from a stored provider, and the static path receives the value directly,
 * which lets the factory skip creating an injector object.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteReadDownloadPodcastsUseCase_MembersInjector implements MembersInjector<DeleteReadDownloadPodcastsUseCase> {
  private final Provider<DownloadDomain> downloadDomainProvider;

  public DeleteReadDownloadPodcastsUseCase_MembersInjector(
      Provider<DownloadDomain> downloadDomainProvider) {
    this.downloadDomainProvider = downloadDomainProvider;
  }

  public static MembersInjector<DeleteReadDownloadPodcastsUseCase> create(
      Provider<DownloadDomain> downloadDomainProvider) {
    return new DeleteReadDownloadPodcastsUseCase_MembersInjector(downloadDomainProvider);
  }

  @Override
  public void injectMembers(DeleteReadDownloadPodcastsUseCase instance) {
    // Each invocation resolves the provider again rather than reusing an earlier result.
    injectDownloadDomain(instance, downloadDomainProvider.get());
  }

  public static void injectDownloadDomain(DeleteReadDownloadPodcastsUseCase instance,
      DownloadDomain downloadDomain) {
    // Assigns the field directly and overwrites whatever it held. A null instance leads to
    // NullPointerException.
    instance.downloadDomain = downloadDomain;
  }
}

/*
 * Sets the DownloadDomain dependency on a DeleteDownloadPodcastsUseCase after it exists.
 * injectMembers pulls the value from a held provider, while injectDownloadDomain takes it as an
 * argument and is shared with the factory.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteDownloadPodcastsUseCase_MembersInjector implements MembersInjector<DeleteDownloadPodcastsUseCase> {
  private final Provider<DownloadDomain> downloadDomainProvider;

  public DeleteDownloadPodcastsUseCase_MembersInjector(
      Provider<DownloadDomain> downloadDomainProvider) {
    this.downloadDomainProvider = downloadDomainProvider;
  }

  public static MembersInjector<DeleteDownloadPodcastsUseCase> create(
      Provider<DownloadDomain> downloadDomainProvider) {
    return new DeleteDownloadPodcastsUseCase_MembersInjector(downloadDomainProvider);
  }

  @Override
  public void injectMembers(DeleteDownloadPodcastsUseCase instance) {
    // A new provider lookup happens for each instance passed in.
    injectDownloadDomain(instance, downloadDomainProvider.get());
  }

  public static void injectDownloadDomain(DeleteDownloadPodcastsUseCase instance,
      DownloadDomain downloadDomain) {
    // Plain field assignment that replaces any earlier value. It needs package access to the
    // field, and a null instance raises NullPointerException.
    instance.downloadDomain = downloadDomain;
  }
}

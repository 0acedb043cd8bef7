/*
 * Injects the DownloadDomain into an existing GetDownloadPodcastsUseCase. It does so either from a
 * stored provider in injectMembers or from an explicit value in the static injectDownloadDomain,
 * which the factory relies on.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDownloadPodcastsUseCase_MembersInjector implements MembersInjector<GetDownloadPodcastsUseCase> {
  private final Provider<DownloadDomain> downloadDomainProvider;

  public GetDownloadPodcastsUseCase_MembersInjector(
      Provider<DownloadDomain> downloadDomainProvider) {
    this.downloadDomainProvider = downloadDomainProvider;
  }

  public static MembersInjector<GetDownloadPodcastsUseCase> create(
      Provider<DownloadDomain> downloadDomainProvider) {
    return new GetDownloadPodcastsUseCase_MembersInjector(downloadDomainProvider);
  }

  @Override
  public void injectMembers(GetDownloadPodcastsUseCase instance) {
    // A provider lookup is made per call.
    injectDownloadDomain(instance, downloadDomainProvider.get());
  }

  public static void injectDownloadDomain(GetDownloadPodcastsUseCase instance,
      DownloadDomain downloadDomain) {
    // Direct assignment that replaces any earlier DownloadDomain. It requires package access, and
    // a null instance triggers NullPointerException.
    instance.downloadDomain = downloadDomain;
  }
}

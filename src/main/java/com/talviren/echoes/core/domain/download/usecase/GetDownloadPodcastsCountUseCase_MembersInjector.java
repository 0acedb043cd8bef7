/*
 * Puts a DownloadDomain into the field of an existing GetDownloadPodcastsCountUseCase. The
 * provider-based injectMembers and the value-based static injectDownloadDomain both end in the
 * same assignment.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDownloadPodcastsCountUseCase_MembersInjector implements MembersInjector<GetDownloadPodcastsCountUseCase> {
  private final Provider<DownloadDomain> downloadDomainProvider;

  public GetDownloadPodcastsCountUseCase_MembersInjector(
      Provider<DownloadDomain> downloadDomainProvider) {
    this.downloadDomainProvider = downloadDomainProvider;
  }

  public static MembersInjector<GetDownloadPodcastsCountUseCase> create(
      Provider<DownloadDomain> downloadDomainProvider) {
    return new GetDownloadPodcastsCountUseCase_MembersInjector(downloadDomainProvider);
  }

  @Override
  public void injectMembers(GetDownloadPodcastsCountUseCase instance) {
    // Resolves the provider each time rather than holding one shared value.
    injectDownloadDomain(instance, downloadDomainProvider.get());
  }

  public static void injectDownloadDomain(GetDownloadPodcastsCountUseCase instance,
      DownloadDomain downloadDomain) {
    // Overwrites the field without checks. A null instance causes NullPointerException, and the
    // field must be reachable from this package.
    instance.downloadDomain = downloadDomain;
  }
}

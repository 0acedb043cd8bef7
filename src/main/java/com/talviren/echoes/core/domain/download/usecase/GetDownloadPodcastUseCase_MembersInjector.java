/*
 * Assigns the DownloadDomain dependency of a GetDownloadPodcastUseCase. injectMembers takes it
 * from the held provider, and the static injectDownloadDomain accepts it directly and is also
 * called by the factory.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDownloadPodcastUseCase_MembersInjector implements MembersInjector<GetDownloadPodcastUseCase> {
  private final Provider<DownloadDomain> downloadDomainProvider;

  public GetDownloadPodcastUseCase_MembersInjector(
      Provider<DownloadDomain> downloadDomainProvider) {
    this.downloadDomainProvider = downloadDomainProvider;
  }

  public static MembersInjector<GetDownloadPodcastUseCase> create(
      Provider<DownloadDomain> downloadDomainProvider) {
    return new GetDownloadPodcastUseCase_MembersInjector(downloadDomainProvider);
  }

  @Override
  public void injectMembers(GetDownloadPodcastUseCase instance) {
    // The provider is consulted once per injected instance.
    injectDownloadDomain(instance, downloadDomainProvider.get());
  }

  public static void injectDownloadDomain(GetDownloadPodcastUseCase instance,
      DownloadDomain downloadDomain) {
    // Direct write to a package-visible field. It replaces a prior value and throws
    // NullPointerException on a null instance.
    instance.downloadDomain = downloadDomain;
  }
}

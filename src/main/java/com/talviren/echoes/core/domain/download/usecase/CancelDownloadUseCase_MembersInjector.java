/*
 * Fills the downloadDomain field of an already built CancelDownloadUseCase. The value comes from
 * the stored provider through injectMembers, or is passed straight to the static
 * injectDownloadDomain, which the factory also calls.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelDownloadUseCase_MembersInjector implements MembersInjector<CancelDownloadUseCase> {
  private final Provider<DownloadDomain> downloadDomainProvider;

  public CancelDownloadUseCase_MembersInjector(Provider<DownloadDomain> downloadDomainProvider) {
    this.downloadDomainProvider = downloadDomainProvider;
  }

  public static MembersInjector<CancelDownloadUseCase> create(
      Provider<DownloadDomain> downloadDomainProvider) {
    return new CancelDownloadUseCase_MembersInjector(downloadDomainProvider);
  }

  @Override
  public void injectMembers(CancelDownloadUseCase instance) {
    // Asks the provider on every call. Whether separate instances share one DownloadDomain depends
    // on how that provider is bound.
    injectDownloadDomain(instance, downloadDomainProvider.get());
  }

  public static void injectDownloadDomain(CancelDownloadUseCase instance,
      DownloadDomain downloadDomain) {
    // Writes the field directly, so it must stay visible to this package. A null instance throws
    // NullPointerException.
    instance.downloadDomain = downloadDomain;
  }
}

/*
 * Sets the downloadDomain field of an UnregisterUpdateDownloadUseCase that already exists.
 * injectMembers takes a fresh DownloadDomain from the stored provider and passes it to the static
 * injectDownloadDomain, which the factory also calls directly with a value it already holds.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnregisterUpdateDownloadUseCase_MembersInjector implements MembersInjector<UnregisterUpdateDownloadUseCase> {
  private final Provider<DownloadDomain> downloadDomainProvider;

  public UnregisterUpdateDownloadUseCase_MembersInjector(
      Provider<DownloadDomain> downloadDomainProvider) {
    this.downloadDomainProvider = downloadDomainProvider;
  }

  public static MembersInjector<UnregisterUpdateDownloadUseCase> create(
      Provider<DownloadDomain> downloadDomainProvider) {
    return new UnregisterUpdateDownloadUseCase_MembersInjector(downloadDomainProvider);
  }

  @Override
  public void injectMembers(UnregisterUpdateDownloadUseCase instance) {
    injectDownloadDomain(instance, downloadDomainProvider.get());
  }

  public static void injectDownloadDomain(UnregisterUpdateDownloadUseCase instance,
      DownloadDomain downloadDomain) {
    // The field is written directly, so it has to stay visible from this package, and a repeated
    // call replaces the earlier value.
    instance.downloadDomain = downloadDomain;
  }
}

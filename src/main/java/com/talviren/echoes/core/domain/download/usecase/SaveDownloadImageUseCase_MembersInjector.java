/*
 * Sets the downloadDomain field of a SaveDownloadImageUseCase that has already been constructed.
 * It draws the value from a held provider in injectMembers, or takes it directly in the static
 * injectDownloadDomain used by the factory.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveDownloadImageUseCase_MembersInjector implements MembersInjector<SaveDownloadImageUseCase> {
  private final Provider<DownloadDomain> downloadDomainProvider;

  public SaveDownloadImageUseCase_MembersInjector(
      Provider<DownloadDomain> downloadDomainProvider) {
    this.downloadDomainProvider = downloadDomainProvider;
  }

  public static MembersInjector<SaveDownloadImageUseCase> create(
      Provider<DownloadDomain> downloadDomainProvider) {
    return new SaveDownloadImageUseCase_MembersInjector(downloadDomainProvider);
  }

  @Override
  public void injectMembers(SaveDownloadImageUseCase instance) {
    // The provider is asked again for every instance injected.
    injectDownloadDomain(instance, downloadDomainProvider.get());
  }

  public static void injectDownloadDomain(SaveDownloadImageUseCase instance,
      DownloadDomain downloadDomain) {
    // Overwrites the field directly. A null instance throws NullPointerException, and the field
    // has to be visible in this package.
    instance.downloadDomain = downloadDomain;
  }
}

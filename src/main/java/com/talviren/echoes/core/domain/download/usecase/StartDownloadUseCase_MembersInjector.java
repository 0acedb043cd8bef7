/*
 * Fills in the DownloadDomain of an existing StartDownloadUseCase. injectMembers uses the stored
 * provider, and the static injectDownloadDomain takes the value as an argument and also serves the
 * factory.
 */
package com.talviren.echoes.core.domain.download.usecase;

import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartDownloadUseCase_MembersInjector implements MembersInjector<StartDownloadUseCase> {
  private final Provider<DownloadDomain> downloadDomainProvider;

  public StartDownloadUseCase_MembersInjector(Provider<DownloadDomain> downloadDomainProvider) {
    this.downloadDomainProvider = downloadDomainProvider;
  }

  public static MembersInjector<StartDownloadUseCase> create(
      Provider<DownloadDomain> downloadDomainProvider) {
    return new StartDownloadUseCase_MembersInjector(downloadDomainProvider);
  }

  @Override
  public void injectMembers(StartDownloadUseCase instance) {
    // Resolves the provider on each call.
    injectDownloadDomain(instance, downloadDomainProvider.get());
  }

  public static void injectDownloadDomain(StartDownloadUseCase instance,
      DownloadDomain downloadDomain) {
    // Plain field write that replaces any previous value. A null instance raises
    // NullPointerException.
    instance.downloadDomain = downloadDomain;
  }
}

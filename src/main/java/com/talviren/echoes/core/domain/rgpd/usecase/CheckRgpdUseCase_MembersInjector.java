/*
 * Sets the RGPD domain on a CheckRgpdUseCase that is already built. The factory calls the static
 * setter directly, while injectMembers fetches the value from the stored provider each time.
 */
package com.talviren.echoes.core.domain.rgpd.usecase;

import com.talviren.echoes.core.domain.rgpd.RgpdDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckRgpdUseCase_MembersInjector implements MembersInjector<CheckRgpdUseCase> {
  private final Provider<RgpdDomain> rgpdDomainProvider;

  public CheckRgpdUseCase_MembersInjector(Provider<RgpdDomain> rgpdDomainProvider) {
    this.rgpdDomainProvider = rgpdDomainProvider;
  }

  public static MembersInjector<CheckRgpdUseCase> create(Provider<RgpdDomain> rgpdDomainProvider) {
    return new CheckRgpdUseCase_MembersInjector(rgpdDomainProvider);
  }

  @Override
  public void injectMembers(CheckRgpdUseCase instance) {
    injectRgpdDomain(instance, rgpdDomainProvider.get());
  }

  /**
   * Direct field write with no null check; a later call replaces the value.
   */
  public static void injectRgpdDomain(CheckRgpdUseCase instance, RgpdDomain rgpdDomain) {
    instance.rgpdDomain = rgpdDomain;
  }
}

/*
 * Fills the shareDomain field of an already built ShareDiffusionUseCase. injectMembers takes the
 * value from the stored provider, while the static injectShareDomain takes it directly and is the
 * one the factory calls.
 */
package com.talviren.echoes.core.domain.share.usecase;

import com.talviren.echoes.core.domain.share.ShareDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDiffusionUseCase_MembersInjector implements MembersInjector<ShareDiffusionUseCase> {
  private final Provider<ShareDomain> shareDomainProvider;

  public ShareDiffusionUseCase_MembersInjector(Provider<ShareDomain> shareDomainProvider) {
    this.shareDomainProvider = shareDomainProvider;
  }

  public static MembersInjector<ShareDiffusionUseCase> create(
      Provider<ShareDomain> shareDomainProvider) {
    return new ShareDiffusionUseCase_MembersInjector(shareDomainProvider);
  }

  @Override
  public void injectMembers(ShareDiffusionUseCase instance) {
    injectShareDomain(instance, shareDomainProvider.get());
  }

  /**
   * Writes the field directly, so any earlier value is overwritten and a null instance throws
   * NullPointerException.
   */
  public static void injectShareDomain(ShareDiffusionUseCase instance,
      ShareDomain shareDomain) {
    instance.shareDomain = shareDomain;
  }
}

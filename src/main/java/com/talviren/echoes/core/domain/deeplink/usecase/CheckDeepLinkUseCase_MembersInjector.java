/*
 * Fills the public deepLinkDomain field of an existing CheckDeepLinkUseCase. An injector instance
 * takes the value from its provider, while the static method takes it from the caller; the factory
 * uses the static method.
 */
package com.talviren.echoes.core.domain.deeplink.usecase;

import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckDeepLinkUseCase_MembersInjector implements MembersInjector<CheckDeepLinkUseCase> {
  private final Provider<DeepLinkDomain> deepLinkDomainProvider;

  public CheckDeepLinkUseCase_MembersInjector(Provider<DeepLinkDomain> deepLinkDomainProvider) {
    this.deepLinkDomainProvider = deepLinkDomainProvider;
  }

  public static MembersInjector<CheckDeepLinkUseCase> create(Provider<DeepLinkDomain> deepLinkDomainProvider) {
    return new CheckDeepLinkUseCase_MembersInjector(deepLinkDomainProvider);
  }

  @Override
  public void injectMembers(CheckDeepLinkUseCase instance) {
    // The provider is asked once per call, so each injection assigns whatever that provider
    // returns at that moment.
    injectDeepLinkDomain(instance, deepLinkDomainProvider.get());
  }

  public static void injectDeepLinkDomain(CheckDeepLinkUseCase instance,
      DeepLinkDomain deepLinkDomain) {
    // Any earlier value is overwritten, and a null argument is stored unchanged.
    instance.deepLinkDomain = deepLinkDomain;
  }
}

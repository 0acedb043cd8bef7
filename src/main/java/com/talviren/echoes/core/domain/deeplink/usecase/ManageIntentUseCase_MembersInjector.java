/*
 * Assigns the public deepLinkDomain field of an existing ManageIntentUseCase. It takes the value
 * either from the provider held by an injector instance or directly from the caller through the
 * static method, which the factory also calls.
 */
package com.talviren.echoes.core.domain.deeplink.usecase;

import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageIntentUseCase_MembersInjector implements MembersInjector<ManageIntentUseCase> {
  private final Provider<DeepLinkDomain> deepLinkDomainProvider;

  public ManageIntentUseCase_MembersInjector(Provider<DeepLinkDomain> deepLinkDomainProvider) {
    this.deepLinkDomainProvider = deepLinkDomainProvider;
  }

  public static MembersInjector<ManageIntentUseCase> create(Provider<DeepLinkDomain> deepLinkDomainProvider) {
    return new ManageIntentUseCase_MembersInjector(deepLinkDomainProvider);
  }

  @Override
  public void injectMembers(ManageIntentUseCase instance) {
    // A new get is made on the provider for every injection rather than a value being cached here.
    injectDeepLinkDomain(instance, deepLinkDomainProvider.get());
  }

  public static void injectDeepLinkDomain(ManageIntentUseCase instance,
      DeepLinkDomain deepLinkDomain) {
    // The assignment replaces any previous value, and null is accepted as is.
    instance.deepLinkDomain = deepLinkDomain;
  }
}

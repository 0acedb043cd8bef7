/*
 * Sets the aBTestDomain field on an existing ABTestExploreScreenIconUseCase. The value comes
 * either from a stored provider via injectMembers or from a value passed straight to the static
 * injectABTestDomain.
 */
package com.talviren.echoes.core.domain.abtest.usecase;

import com.talviren.echoes.core.domain.abtest.ABTestDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ABTestExploreScreenIconUseCase_MembersInjector implements MembersInjector<ABTestExploreScreenIconUseCase> {
  private final Provider<ABTestDomain> aBTestDomainProvider;

  public ABTestExploreScreenIconUseCase_MembersInjector(
      Provider<ABTestDomain> aBTestDomainProvider) {
    this.aBTestDomainProvider = aBTestDomainProvider;
  }

  public static MembersInjector<ABTestExploreScreenIconUseCase> create(
      Provider<ABTestDomain> aBTestDomainProvider) {
    return new ABTestExploreScreenIconUseCase_MembersInjector(aBTestDomainProvider);
  }

  @Override
  public void injectMembers(ABTestExploreScreenIconUseCase instance) {
    injectABTestDomain(instance, aBTestDomainProvider.get());
  }

  public static void injectABTestDomain(ABTestExploreScreenIconUseCase instance,
      ABTestDomain aBTestDomain) {
    // Plain field write, so the field must be visible from this package; any earlier value is
    // overwritten.
    instance.aBTestDomain = aBTestDomain;
  }
}

/*
 * Builds ABTestExploreScreenIconUseCase objects in two stages: the constructor receives the
 * EventBus, then the members injector sets the ABTestDomain field. provideInstance performs both
 * stages, so an object it returns has aBTestDomain set. newABTestExploreScreenIconUseCase runs
 * only the constructor and leaves that field for the caller to fill.
 */
package com.talviren.echoes.core.domain.abtest.usecase;

import com.talviren.echoes.core.domain.abtest.ABTestDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ABTestExploreScreenIconUseCase_Factory implements Factory<ABTestExploreScreenIconUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ABTestDomain> aBTestDomainProvider;

  public ABTestExploreScreenIconUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<ABTestDomain> aBTestDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.aBTestDomainProvider = aBTestDomainProvider;
  }

  @Override
  public ABTestExploreScreenIconUseCase get() {
    return provideInstance(eventBusProvider, aBTestDomainProvider);
  }

  public static ABTestExploreScreenIconUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<ABTestDomain> aBTestDomainProvider) {
    ABTestExploreScreenIconUseCase instance = new ABTestExploreScreenIconUseCase(eventBusProvider.get());
    // Field injection has to follow construction because it writes into the built instance; the
    // provider is queried again on every call.
    ABTestExploreScreenIconUseCase_MembersInjector.injectABTestDomain(instance, aBTestDomainProvider.get());
    return instance;
  }

  public static ABTestExploreScreenIconUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ABTestDomain> aBTestDomainProvider) {
    return new ABTestExploreScreenIconUseCase_Factory(eventBusProvider, aBTestDomainProvider);
  }

  public static ABTestExploreScreenIconUseCase newABTestExploreScreenIconUseCase(
      EventBus eventBus) {
    return new ABTestExploreScreenIconUseCase(eventBus);
  }
}

/*
 * Builds GetExploreBestOfUseCase objects for Dagger. get() passes the stored EventBus and
 * ExploreDomain providers to provideInstance, which constructs the use case with the bus and then
 * injects exploreDomain through GetExploreBestOfUseCase_MembersInjector. Each get() asks both
 * providers again, so sharing depends on how those providers are scoped.
 */
package com.talviren.echoes.core.domain.explore.usecase;

import com.talviren.echoes.core.domain.explore.ExploreDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetExploreBestOfUseCase_Factory implements Factory<GetExploreBestOfUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ExploreDomain> exploreDomainProvider;

  public GetExploreBestOfUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.exploreDomainProvider = exploreDomainProvider;
  }

  @Override
  public GetExploreBestOfUseCase get() {
    return provideInstance(eventBusProvider, exploreDomainProvider);
  }

  public static GetExploreBestOfUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    GetExploreBestOfUseCase instance = new GetExploreBestOfUseCase(eventBusProvider.get());
    // The assignment happens after construction, so the constructor cannot rely on exploreDomain
    // being set.
    GetExploreBestOfUseCase_MembersInjector.injectExploreDomain(instance, exploreDomainProvider.get());
    return instance;
  }

  public static GetExploreBestOfUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    return new GetExploreBestOfUseCase_Factory(eventBusProvider, exploreDomainProvider);
  }

  /**
   * Takes only the EventBus, so exploreDomain on the result is not assigned by this method.
   */
  public static GetExploreBestOfUseCase newGetExploreBestOfUseCase(EventBus eventBus) {
    return new GetExploreBestOfUseCase(eventBus);
  }
}

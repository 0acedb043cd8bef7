/*
 * Builds GetExploreHighlightsUseCase objects for Dagger. get() forwards the stored EventBus and
 * ExploreDomain providers to provideInstance, which constructs the use case with the bus and then
 * assigns exploreDomain through GetExploreHighlightsUseCase_MembersInjector. Each get() queries
 * both providers anew, so instance sharing follows the providers' own behaviour.
 */
package com.talviren.echoes.core.domain.explore.usecase;

import com.talviren.echoes.core.domain.explore.ExploreDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetExploreHighlightsUseCase_Factory implements Factory<GetExploreHighlightsUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ExploreDomain> exploreDomainProvider;

  public GetExploreHighlightsUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.exploreDomainProvider = exploreDomainProvider;
  }

  @Override
  public GetExploreHighlightsUseCase get() {
    return provideInstance(eventBusProvider, exploreDomainProvider);
  }

  public static GetExploreHighlightsUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    GetExploreHighlightsUseCase instance = new GetExploreHighlightsUseCase(eventBusProvider.get());
    // Injection follows construction, so the constructor cannot see exploreDomain yet.
    GetExploreHighlightsUseCase_MembersInjector.injectExploreDomain(instance, exploreDomainProvider.get());
    return instance;
  }

  public static GetExploreHighlightsUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    return new GetExploreHighlightsUseCase_Factory(eventBusProvider, exploreDomainProvider);
  }

  /**
   * Receives only the EventBus, so the returned object's exploreDomain is not set by this method.
   */
  public static GetExploreHighlightsUseCase newGetExploreHighlightsUseCase(EventBus eventBus) {
    return new GetExploreHighlightsUseCase(eventBus);
  }
}

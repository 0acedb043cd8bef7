/*
 * Builds GetExploreDataIfNeededUseCase objects for Dagger. get() hands both stored providers to
 * provideInstance, which first constructs the use case with an EventBus and then sets
 * exploreDomain via GetExploreDataIfNeededUseCase_MembersInjector. Because both providers are
 * asked again on every get() call, whether instances or domains are shared is decided by those
 * providers, not here.
 */
package com.talviren.echoes.core.domain.explore.usecase;

import com.talviren.echoes.core.domain.explore.ExploreDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetExploreDataIfNeededUseCase_Factory implements Factory<GetExploreDataIfNeededUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ExploreDomain> exploreDomainProvider;

  public GetExploreDataIfNeededUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.exploreDomainProvider = exploreDomainProvider;
  }

  @Override
  public GetExploreDataIfNeededUseCase get() {
    return provideInstance(eventBusProvider, exploreDomainProvider);
  }

  public static GetExploreDataIfNeededUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    GetExploreDataIfNeededUseCase instance = new GetExploreDataIfNeededUseCase(eventBusProvider.get());
    // This runs after the constructor, so exploreDomain is still unset while the constructor
    // executes.
    GetExploreDataIfNeededUseCase_MembersInjector.injectExploreDomain(instance, exploreDomainProvider.get());
    return instance;
  }

  public static GetExploreDataIfNeededUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    return new GetExploreDataIfNeededUseCase_Factory(eventBusProvider, exploreDomainProvider);
  }

  /**
   * Only the EventBus is supplied, so this method leaves exploreDomain on the new object
   * unassigned.
   */
  public static GetExploreDataIfNeededUseCase newGetExploreDataIfNeededUseCase(
      EventBus eventBus) {
    return new GetExploreDataIfNeededUseCase(eventBus);
  }
}

/*
 * Builds GetExploreRecentsUseCase objects for Dagger. get() passes both stored providers to
 * provideInstance, which constructs the use case with an EventBus and then sets exploreDomain via
 * GetExploreRecentsUseCase_MembersInjector. Both providers are queried on every get(), so whether
 * results are shared depends on those providers.
 */
package com.talviren.echoes.core.domain.explore.usecase;

import com.talviren.echoes.core.domain.explore.ExploreDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetExploreRecentsUseCase_Factory implements Factory<GetExploreRecentsUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ExploreDomain> exploreDomainProvider;

  public GetExploreRecentsUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.exploreDomainProvider = exploreDomainProvider;
  }

  @Override
  public GetExploreRecentsUseCase get() {
    return provideInstance(eventBusProvider, exploreDomainProvider);
  }

  public static GetExploreRecentsUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    GetExploreRecentsUseCase instance = new GetExploreRecentsUseCase(eventBusProvider.get());
    // Assigned only after construction, so exploreDomain is unset while the constructor runs.
    GetExploreRecentsUseCase_MembersInjector.injectExploreDomain(instance, exploreDomainProvider.get());
    return instance;
  }

  public static GetExploreRecentsUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ExploreDomain> exploreDomainProvider) {
    return new GetExploreRecentsUseCase_Factory(eventBusProvider, exploreDomainProvider);
  }

  /**
   * Only the EventBus is given, so this method does not assign exploreDomain on the new object.
   */
  public static GetExploreRecentsUseCase newGetExploreRecentsUseCase(EventBus eventBus) {
    return new GetExploreRecentsUseCase(eventBus);
  }
}

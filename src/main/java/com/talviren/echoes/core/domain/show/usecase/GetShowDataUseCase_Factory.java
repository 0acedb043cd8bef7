/*
 * Creates GetShowDataUseCase objects for Dagger in two steps: it constructs each one with the
 * EventBus from one provider, then sets the public showDomain field through
 * GetShowDataUseCase_MembersInjector.
 */
package com.talviren.echoes.core.domain.show.usecase;

import com.talviren.echoes.core.domain.show.ShowDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetShowDataUseCase_Factory implements Factory<GetShowDataUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ShowDomain> showDomainProvider;

  public GetShowDataUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<ShowDomain> showDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.showDomainProvider = showDomainProvider;
  }

  @Override
  public GetShowDataUseCase get() {
    return provideInstance(eventBusProvider, showDomainProvider);
  }

  /**
   * Each call asks both providers again, so two calls give two use cases that share an EventBus or
   * ShowDomain only if the providers return the same objects.
   */
  public static GetShowDataUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<ShowDomain> showDomainProvider) {
    GetShowDataUseCase instance = new GetShowDataUseCase(eventBusProvider.get());
    GetShowDataUseCase_MembersInjector.injectShowDomain(instance, showDomainProvider.get());
    return instance;
  }

  public static GetShowDataUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ShowDomain> showDomainProvider) {
    return new GetShowDataUseCase_Factory(eventBusProvider, showDomainProvider);
  }

  /**
   * Skips field injection, so showDomain stays at its default until someone sets it.
   */
  public static GetShowDataUseCase newGetShowDataUseCase(EventBus eventBus) {
    return new GetShowDataUseCase(eventBus);
  }
}

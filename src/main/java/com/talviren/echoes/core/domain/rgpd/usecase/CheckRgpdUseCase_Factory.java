/*
 * Builds a CheckRgpdUseCase for Dagger by passing the event bus to its constructor and then
 * setting the rgpdDomain field through CheckRgpdUseCase_MembersInjector. The two providers are
 * stored once and both are read again on each get.
 */
package com.talviren.echoes.core.domain.rgpd.usecase;

import com.talviren.echoes.core.domain.rgpd.RgpdDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CheckRgpdUseCase_Factory
    implements Factory<CheckRgpdUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<RgpdDomain> rgpdDomainProvider;

  public CheckRgpdUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<RgpdDomain> rgpdDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.rgpdDomainProvider = rgpdDomainProvider;
  }

  @Override
  public CheckRgpdUseCase get() {
    return provideInstance(eventBusProvider, rgpdDomainProvider);
  }

  /**
   * Constructing first is required, since the domain can only be injected into an existing object.
   * The two providers are queried on every call.
   */
  public static CheckRgpdUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<RgpdDomain> rgpdDomainProvider) {
    CheckRgpdUseCase instance = new CheckRgpdUseCase(eventBusProvider.get());
    CheckRgpdUseCase_MembersInjector.injectRgpdDomain(instance, rgpdDomainProvider.get());
    return instance;
  }

  public static CheckRgpdUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<RgpdDomain> rgpdDomainProvider) {
    return new CheckRgpdUseCase_Factory(eventBusProvider, rgpdDomainProvider);
  }

  /**
   * Runs the constructor alone, so rgpdDomain is not set on the result.
   */
  public static CheckRgpdUseCase newCheckRgpdUseCase(EventBus eventBus) {
    return new CheckRgpdUseCase(eventBus);
  }
}

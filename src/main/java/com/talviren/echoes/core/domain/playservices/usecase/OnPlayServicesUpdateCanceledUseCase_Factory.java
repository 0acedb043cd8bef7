/*
 * Builds an OnPlayServicesUpdateCanceledUseCase for Dagger. The constructor receives the event
 * bus, then the play services domain is written into its field through
 * OnPlayServicesUpdateCanceledUseCase_MembersInjector. The two providers are held for the
 * factory's lifetime and queried on every get. create and the static helpers let callers build the
 * factory or a bare instance without an instance of this class.
 */
package com.talviren.echoes.core.domain.playservices.usecase;

import com.talviren.echoes.core.domain.playservices.PlayServicesDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class OnPlayServicesUpdateCanceledUseCase_Factory
    implements Factory<OnPlayServicesUpdateCanceledUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayServicesDomain> playServicesDomainProvider;

  public OnPlayServicesUpdateCanceledUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<PlayServicesDomain> playServicesDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.playServicesDomainProvider = playServicesDomainProvider;
  }

  @Override
  public OnPlayServicesUpdateCanceledUseCase get() {
    return provideInstance(eventBusProvider, playServicesDomainProvider);
  }

  /**
   * The instance must exist before injectPlayServicesDomain can set its field, which is why it is
   * constructed first. Each provider is read once per call, so sharing of the bus or domain is
   * decided by the providers passed in.
   */
  public static OnPlayServicesUpdateCanceledUseCase provideInstance(
      Provider<EventBus> eventBusProvider,
      Provider<PlayServicesDomain> playServicesDomainProvider) {
    OnPlayServicesUpdateCanceledUseCase instance =
        new OnPlayServicesUpdateCanceledUseCase(eventBusProvider.get());
    OnPlayServicesUpdateCanceledUseCase_MembersInjector.injectPlayServicesDomain(
        instance, playServicesDomainProvider.get());
    return instance;
  }

  public static OnPlayServicesUpdateCanceledUseCase_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<PlayServicesDomain> playServicesDomainProvider) {
    return new OnPlayServicesUpdateCanceledUseCase_Factory(eventBusProvider, playServicesDomainProvider);
  }

  /**
   * Skips field injection, so playServicesDomain is left unset on the returned object.
   */
  public static OnPlayServicesUpdateCanceledUseCase newOnPlayServicesUpdateCanceledUseCase(
      EventBus eventBus) {
    return new OnPlayServicesUpdateCanceledUseCase(eventBus);
  }
}

/*
 * Creates UpdateBaseHostUseCase instances for Dagger from an event bus provider. Because this use
 * case has no field injection, get(), provideInstance and newUpdateBaseHostUseCase all come down
 * to the same constructor call.
 */
package com.talviren.echoes.core.domain.settings.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UpdateBaseHostUseCase_Factory implements Factory<UpdateBaseHostUseCase> {
  private final Provider<EventBus> eventBusProvider;

  public UpdateBaseHostUseCase_Factory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UpdateBaseHostUseCase get() {
    return provideInstance(eventBusProvider);
  }

  public static UpdateBaseHostUseCase provideInstance(Provider<EventBus> eventBusProvider) {
    // The provider is read on each call, so every get() returns a new use case object.
    return new UpdateBaseHostUseCase(eventBusProvider.get());
  }

  public static UpdateBaseHostUseCase_Factory create(Provider<EventBus> eventBusProvider) {
    return new UpdateBaseHostUseCase_Factory(eventBusProvider);
  }

  public static UpdateBaseHostUseCase newUpdateBaseHostUseCase(EventBus eventBus) {
    return new UpdateBaseHostUseCase(eventBus);
  }
}

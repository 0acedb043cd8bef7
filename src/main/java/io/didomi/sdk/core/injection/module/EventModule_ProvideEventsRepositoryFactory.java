/*
 * Supplies the EventsRepository from EventModule. get() forwards to the static provide method,
 * which takes only the module.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.events.EventsRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class EventModule_ProvideEventsRepositoryFactory implements Provider<EventsRepository> {
  private final EventModule module;

  public EventModule_ProvideEventsRepositoryFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public EventsRepository get() {
    return provideEventsRepository(module);
  }

  public static EventModule_ProvideEventsRepositoryFactory create(EventModule module) {
    return new EventModule_ProvideEventsRepositoryFactory(module);
  }

  public static EventsRepository provideEventsRepository(EventModule instance) {
    // The module is asked on every call. checkNotNull throws a NullPointerException if it returns
    // null.
    return Preconditions.checkNotNull(instance.provideEventsRepository());
  }
}

/*
 * Dagger factory for the EventBus: each get calls DomainModule.provideEventBus again, so whether
 * one shared bus is returned depends on that method and not on this class; a null result throws a
 * NullPointerException.
 */
package com.talviren.echoes.core.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies the process-wide EventBus of DomainModule.
 */
public final class DomainModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final DomainModule module;

  public DomainModule_ProvideEventBusFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomainModule_ProvideEventBusFactory create(DomainModule module) {
    return new DomainModule_ProvideEventBusFactory(module);
  }
}

/*
 * Produces the RfAlarmManager from DomainModule's provideAlarmManager, feeding it the Context
 * taken from a provider on each get and rejecting a null result.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.talviren.alarm.RfAlarmManager;

import javax.inject.Provider;

public final class DomainModule_ProvideAlarmManagerFactory implements Factory<RfAlarmManager> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  public DomainModule_ProvideAlarmManagerFactory(DomainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RfAlarmManager get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * Asks contextProvider once per call, so the Context passed to the module is whatever that
   * provider returns at that moment.
   */
  public static RfAlarmManager provideInstance(DomainModule module,
      Provider<Context> contextProvider) {
    return proxyProvideAlarmManager(module, contextProvider.get());
  }

  public static DomainModule_ProvideAlarmManagerFactory create(DomainModule module,
      Provider<Context> contextProvider) {
    return new DomainModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  public static RfAlarmManager proxyProvideAlarmManager(DomainModule instance, Context context) {
    // A null manager from the module throws a NullPointerException here with the given message.
    return Preconditions.checkNotNull(instance.provideAlarmManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

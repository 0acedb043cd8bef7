/*
 * Supplies an AT Internet Tracker by taking a Context from its provider and passing it to
 * ApplicationModule.provideAtLibTracker. get() resolves the Context in provideInstance, then
 * reaches the module through proxyProvideAtLibTracker, which refuses null. Nothing is cached here,
 * so each get() runs the module method again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.atinternet.tracker.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAtLibTrackerFactory implements Factory<Tracker> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAtLibTrackerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    return provideInstance(module, contextProvider);
  }

  public static Tracker provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvideAtLibTracker(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAtLibTrackerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAtLibTrackerFactory(module, contextProvider);
  }

  /**
   * Static and taking plain values, so code that already holds a module and a Context can obtain
   * the tracker without any Provider. A null from the module ends in a NullPointerException that
   * carries the message below.
   */
  public static Tracker proxyProvideAtLibTracker(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAtLibTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

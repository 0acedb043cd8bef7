/*
 * Builds ShareDomain objects by passing an Android Context and an EventBus, each taken from its
 * own Provider, to DomainModule.provideShareDomain. get(), provideInstance and
 * proxyProvideShareDomain form one chain that resolves the dependencies, delegates to the module
 * and checks the result for null. Nothing is cached between calls.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.domain.share.ShareDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideShareDomainFactory implements Factory<ShareDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  public DomainModule_ProvideShareDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ShareDomain get() {
    return provideInstance(module, contextProvider, eventBusProvider);
  }

  public static ShareDomain provideInstance(DomainModule module, Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider) {
    // Context is resolved before EventBus because Java evaluates arguments left to right.
    return proxyProvideShareDomain(module, contextProvider.get(), eventBusProvider.get());
  }

  public static DomainModule_ProvideShareDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    return new DomainModule_ProvideShareDomainFactory(module, contextProvider, eventBusProvider);
  }

  public static ShareDomain proxyProvideShareDomain(DomainModule instance, Context context,
      EventBus eventBus) {
    // A null ShareDomain from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideShareDomain(context, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}

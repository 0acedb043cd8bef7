/*
 * Supplies StepDomain objects by handing an EventBus and a CruiserStepDatastore to
 * DomainModule.provideStepDomain. get() resolves both providers via provideInstance, then
 * proxyProvideStepDomain calls the module method and rejects null. Every get() call reaches the
 * module method again.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;
import com.talviren.echoes.core.domain.step.StepDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideStepDomainFactory implements Factory<StepDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Holds a CruiserStepDatastore provider and is resolved on each get() call, not at construction.
   */
  private final Provider<CruiserStepDatastore> stepDatastoreProvider;

  public DomainModule_ProvideStepDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<CruiserStepDatastore> stepDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.stepDatastoreProvider = stepDatastoreProvider;
  }

  @Override
  public StepDomain get() {
    return provideInstance(module, eventBusProvider, stepDatastoreProvider);
  }

  public static StepDomain provideInstance(DomainModule module, Provider<EventBus> eventBusProvider,
      Provider<CruiserStepDatastore> stepDatastoreProvider) {
    // EventBus is resolved first, then the datastore, because Java evaluates arguments left to
    // right.
    return proxyProvideStepDomain(module, eventBusProvider.get(), stepDatastoreProvider.get());
  }

  public static DomainModule_ProvideStepDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<CruiserStepDatastore> stepDatastoreProvider) {
    return new DomainModule_ProvideStepDomainFactory(module, eventBusProvider, stepDatastoreProvider);
  }

  public static StepDomain proxyProvideStepDomain(DomainModule instance, EventBus eventBus,
      CruiserStepDatastore stepDatastore) {
    // A null StepDomain from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideStepDomain(eventBus, stepDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds StationDataProvider instances from five providers, one for each constructor argument.
 * get() and provideInstance resolve every provider and construct a new StationDataProvider on each
 * call, while newStationDataProvider builds one straight from ready instances.
 */
package com.talviren.radio.talviren.android.screen.station.data;

import android.content.Context;

import com.talviren.echoes.core.domain.station.usecase.GetStationDataUseCase;
import com.talviren.echoes.core.domain.step.usecase.RegisterDataNeedUseCase;
import com.talviren.echoes.core.domain.step.usecase.UnregisterDataNeedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance and caches nothing, so any sharing of the built provider has to be handled by
 * whoever holds this factory.
 */
public final class StationDataProvider_Factory implements Factory<StationDataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GetStationDataUseCase> getStationDataUseCaseProvider;

  private final Provider<RegisterDataNeedUseCase> registerDataNeedUseCaseProvider;

  private final Provider<UnregisterDataNeedUseCase> unregisterDataNeedUseCaseProvider;

  public StationDataProvider_Factory(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetStationDataUseCase> getStationDataUseCaseProvider,
      Provider<RegisterDataNeedUseCase> registerDataNeedUseCaseProvider,
      Provider<UnregisterDataNeedUseCase> unregisterDataNeedUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.getStationDataUseCaseProvider = getStationDataUseCaseProvider;
    this.registerDataNeedUseCaseProvider = registerDataNeedUseCaseProvider;
    this.unregisterDataNeedUseCaseProvider = unregisterDataNeedUseCaseProvider;
  }

  /**
   * Each call returns a new StationDataProvider, with its own Handler and no event-bus
   * registration yet.
   */
  @Override
  public StationDataProvider get() {
    return provideInstance(contextProvider, eventBusProvider, getStationDataUseCaseProvider, registerDataNeedUseCaseProvider, unregisterDataNeedUseCaseProvider);
  }

  /**
   * Calls get() on each provider in parameter order before constructing, so a provider that throws
   * stops construction with no instance created.
   */
  public static StationDataProvider provideInstance(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetStationDataUseCase> getStationDataUseCaseProvider,
      Provider<RegisterDataNeedUseCase> registerDataNeedUseCaseProvider,
      Provider<UnregisterDataNeedUseCase> unregisterDataNeedUseCaseProvider) {
    return new StationDataProvider(contextProvider.get(), eventBusProvider.get(), getStationDataUseCaseProvider.get(), registerDataNeedUseCaseProvider.get(), unregisterDataNeedUseCaseProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static StationDataProvider_Factory create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetStationDataUseCase> getStationDataUseCaseProvider,
      Provider<RegisterDataNeedUseCase> registerDataNeedUseCaseProvider,
      Provider<UnregisterDataNeedUseCase> unregisterDataNeedUseCaseProvider) {
    return new StationDataProvider_Factory(contextProvider, eventBusProvider, getStationDataUseCaseProvider, registerDataNeedUseCaseProvider, unregisterDataNeedUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely. Because the constructor creates a Handler, it must be called
   * on a thread that has a Looper.
   */
  public static StationDataProvider newStationDataProvider(Context context, EventBus eventBus,
      GetStationDataUseCase getStationDataUseCase, RegisterDataNeedUseCase registerDataNeedUseCase,
      UnregisterDataNeedUseCase unregisterDataNeedUseCase) {
    return new StationDataProvider(context, eventBus, getStationDataUseCase, registerDataNeedUseCase, unregisterDataNeedUseCase);
  }
}

/*
 * Fills the six injected public fields of a BasePresenter: context, event bus and four cast and
 * Play Services use cases. The injector keeps one Provider per field and resolves each provider
 * once per injectMembers call. Each value then goes through a static setter that writes a single
 * field, and other code can call those setters directly for hand-built presenters. A presenter is
 * usable only after injection, since its methods and handlers read these fields without null
 * checks.
 */
package com.talviren.radio.talviren.android.screen.base;

import android.content.Context;

import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BasePresenter_MembersInjector<T extends IBaseView> implements MembersInjector<BasePresenter<T>> {
    private final Provider<Context> contextProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;
    private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;
    private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;
    private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

    /**
     * The constructor only stores the providers and resolves nothing, so a failing provider
     * surfaces on the first injectMembers call, not here.
     */
    public BasePresenter_MembersInjector(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider, Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider, Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider, Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
        this.startListeningCastStateChangeUseCaseProvider = startListeningCastStateChangeUseCaseProvider;
        this.stopListeningCastStateChangeUseCaseProvider = stopListeningCastStateChangeUseCaseProvider;
        this.onPlayServicesUpdateCanceledUseCaseProvider = onPlayServicesUpdateCanceledUseCaseProvider;
    }

    /**
     * The static factory takes the providers in the same order as the constructor; callers must
     * keep that order.
     */
    public static <T extends IBaseView> MembersInjector<BasePresenter<T>> create(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider, Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider, Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider, Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider) {
        return new BasePresenter_MembersInjector<>(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider);
    }

    /**
     * The providers are asked in this fixed order, context first and the Play Services use case
     * last. If one throws, the fields before it are already set and the rest stay null, so a
     * partly injected presenter can remain.
     */
    @Override
    public void injectMembers(BasePresenter<T> instance) {
        injectContext(instance, this.contextProvider.get());
        injectEventBus(instance, this.eventBusProvider.get());
        injectOnCreateNewCastOptionMenuEventUseCase(instance, this.onCreateNewCastOptionMenuEventUseCaseProvider.get());
        injectStartListeningCastStateChangeUseCase(instance, this.startListeningCastStateChangeUseCaseProvider.get());
        injectStopListeningCastStateChangeUseCase(instance, this.stopListeningCastStateChangeUseCaseProvider.get());
        injectOnPlayServicesUpdateCanceledUseCase(instance, this.onPlayServicesUpdateCanceledUseCaseProvider.get());
    }

    /**
     * Each static setter writes exactly one public field and does nothing else; a field no setter
     * touches stays null.
     */
    public static <T extends IBaseView> void injectContext(BasePresenter<T> instance, Context context) {
        instance.context = context;
    }

    /**
     * The presenter later calls removeStickyEvent on this bus, so it should be the same bus that
     * delivers the Play Services event.
     */
    public static <T extends IBaseView> void injectEventBus(BasePresenter<T> instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * This use case is what onCreateNewCastOptionMenu runs, with no null check.
     */
    public static <T extends IBaseView> void injectOnCreateNewCastOptionMenuEventUseCase(BasePresenter<T> instance, OnCreateNewCastOptionMenuEventUseCase onCreateNewCastOptionMenuEventUseCase) {
        instance.onCreateNewCastOptionMenuEventUseCase = onCreateNewCastOptionMenuEventUseCase;
    }

    /**
     * The start and stop listening use cases both receive the presenter itself, so they should be
     * set together for paired calls to work.
     */
    public static <T extends IBaseView> void injectStartListeningCastStateChangeUseCase(BasePresenter<T> instance, StartListeningCastStateChangeUseCase startListeningCastStateChangeUseCase) {
        instance.startListeningCastStateChangeUseCase = startListeningCastStateChangeUseCase;
    }

    public static <T extends IBaseView> void injectStopListeningCastStateChangeUseCase(BasePresenter<T> instance, StopListeningCastStateChangeUseCase stopListeningCastStateChangeUseCase) {
        instance.stopListeningCastStateChangeUseCase = stopListeningCastStateChangeUseCase;
    }

    /**
     * This use case is only read when the user clicks the Play Services dialog, but by then it
     * must be set, or the click fails.
     */
    public static <T extends IBaseView> void injectOnPlayServicesUpdateCanceledUseCase(BasePresenter<T> instance, OnPlayServicesUpdateCanceledUseCase onPlayServicesUpdateCanceledUseCase) {
        instance.onPlayServicesUpdateCanceledUseCase = onPlayServicesUpdateCanceledUseCase;
    }
}

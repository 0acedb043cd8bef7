package com.talviren.radio.talviren.android.screen.alarm;

import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase;
import com.talviren.echoes.core.domain.alarm.usecase.GetAlarmStationListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AlarmsViewModel.UseCases from two use-case providers, with no caching, so every get()
 * returns a new instance.
 */
public final class AlarmsViewModel_UseCases_Factory implements Factory<AlarmsViewModel.UseCases> {
    private final Provider<GetAlarmStationListUseCase> getAlarmStationListUseCaseProvider;

    private final Provider<AddNewAlarmUseCase> addNewAlarmUseCaseProvider;

    public AlarmsViewModel_UseCases_Factory(
            Provider<GetAlarmStationListUseCase> getAlarmStationListUseCaseProvider,
            Provider<AddNewAlarmUseCase> addNewAlarmUseCaseProvider) {
        this.getAlarmStationListUseCaseProvider = getAlarmStationListUseCaseProvider;
        this.addNewAlarmUseCaseProvider = addNewAlarmUseCaseProvider;
    }

    @Override
    public AlarmsViewModel.UseCases get() {
        return provideInstance(getAlarmStationListUseCaseProvider, addNewAlarmUseCaseProvider);
    }

    /**
     * Both providers are resolved at this point, in argument order, so a provider that throws
     * stops construction before the object exists.
     */
    public static AlarmsViewModel.UseCases provideInstance(
            Provider<GetAlarmStationListUseCase> getAlarmStationListUseCaseProvider,
            Provider<AddNewAlarmUseCase> addNewAlarmUseCaseProvider) {
        return new AlarmsViewModel.UseCases(getAlarmStationListUseCaseProvider.get(), addNewAlarmUseCaseProvider.get());
    }

    public static AlarmsViewModel_UseCases_Factory create(
            Provider<GetAlarmStationListUseCase> getAlarmStationListUseCaseProvider,
            Provider<AddNewAlarmUseCase> addNewAlarmUseCaseProvider) {
        return new AlarmsViewModel_UseCases_Factory(getAlarmStationListUseCaseProvider, addNewAlarmUseCaseProvider);
    }

    /**
     * Constructs the bundle from instances that are already resolved, with no providers involved;
     * it produces the same result as provideInstance.
     */
    public static AlarmsViewModel.UseCases newUseCases(GetAlarmStationListUseCase getAlarmStationListUseCase,
            AddNewAlarmUseCase addNewAlarmUseCase) {
        return new AlarmsViewModel.UseCases(getAlarmStationListUseCase, addNewAlarmUseCase);
    }
}

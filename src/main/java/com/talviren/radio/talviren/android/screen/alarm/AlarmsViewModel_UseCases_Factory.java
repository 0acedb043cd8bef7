/*
 * Supplies AlarmsViewModel.AlarmUseCases, the bundle of the alarm list, add-alarm and alarm-screen
 * tracking use cases. get delegates to provideInstance, which resolves the three providers and
 * calls the bundle's constructor. create wraps providers in a new factory, and newUseCases builds
 * the bundle from instances already in hand.
 */
package com.talviren.radio.talviren.android.screen.alarm;

import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase;
import com.talviren.domain.alarm.usecase.GetAlarmsUseCase;
import com.talviren.domain.analytic.usecase.TrackAlarmScreenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AlarmsViewModel.AlarmUseCases from three use-case providers, with no caching, so every get()
 * returns a new instance.
 */
public final class AlarmsViewModel_UseCases_Factory implements Factory<AlarmsViewModel.AlarmUseCases> {
    /**
     * The three providers are kept for the factory's lifetime and are read only inside
     * provideInstance.
     */
    private final Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider;

    private final Provider<AddNewAlarmUseCase> addNewAlarmUseCaseProvider;

    private final Provider<TrackAlarmScreenUseCase> trackAlarmScreenUseCaseProvider;

    public AlarmsViewModel_UseCases_Factory(
            Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider,
            Provider<AddNewAlarmUseCase> addNewAlarmUseCaseProvider,
            Provider<TrackAlarmScreenUseCase> trackAlarmScreenUseCaseProvider) {
        this.getAlarmsUseCaseProvider = getAlarmsUseCaseProvider;
        this.addNewAlarmUseCaseProvider = addNewAlarmUseCaseProvider;
        this.trackAlarmScreenUseCaseProvider = trackAlarmScreenUseCaseProvider;
    }

    /**
     * Each call builds a new bundle, though the use cases inside it may be shared if their
     * providers return the same object.
     */
    @Override
    public AlarmsViewModel.AlarmUseCases get() {
        return provideInstance(getAlarmsUseCaseProvider, addNewAlarmUseCaseProvider, trackAlarmScreenUseCaseProvider);
    }

    /**
     * All providers are resolved at this point, in argument order, so a provider that throws
     * stops construction before the object exists.
     */
    public static AlarmsViewModel.AlarmUseCases provideInstance(
            Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider,
            Provider<AddNewAlarmUseCase> addNewAlarmUseCaseProvider,
            Provider<TrackAlarmScreenUseCase> trackAlarmScreenUseCaseProvider) {
        return new AlarmsViewModel.AlarmUseCases(getAlarmsUseCaseProvider.get(), addNewAlarmUseCaseProvider.get(),
                trackAlarmScreenUseCaseProvider.get());
    }

    /**
     * Equivalent to the constructor; the three parameter types differ, so the arguments cannot be
     * swapped without a compile error.
     */
    public static AlarmsViewModel_UseCases_Factory create(
            Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider,
            Provider<AddNewAlarmUseCase> addNewAlarmUseCaseProvider,
            Provider<TrackAlarmScreenUseCase> trackAlarmScreenUseCaseProvider) {
        return new AlarmsViewModel_UseCases_Factory(getAlarmsUseCaseProvider, addNewAlarmUseCaseProvider,
                trackAlarmScreenUseCaseProvider);
    }

    /**
     * Skips providers entirely: the caller must already hold all three use cases, and they are
     * passed straight to the constructor in the same order.
     */
    public static AlarmsViewModel.AlarmUseCases newUseCases(GetAlarmsUseCase getAlarmsUseCase,
            AddNewAlarmUseCase addNewAlarmUseCase, TrackAlarmScreenUseCase trackAlarmScreenUseCase) {
        return new AlarmsViewModel.AlarmUseCases(getAlarmsUseCase, addNewAlarmUseCase, trackAlarmScreenUseCase);
    }
}

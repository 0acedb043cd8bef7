/*
 * Fills a StandbyStopReceiver's two fields, the live-stop use case and the standby preference use
 * case, from two stored providers. injectMembers resolves each provider and passes the result to a
 * static setter that writes the field directly, so neither receiver field can be private.
 */
package com.talviren.radio.talviren.android.receiver;

import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandbyStopReceiver_MembersInjector implements MembersInjector<StandbyStopReceiver> {
    private final Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider;

    private final Provider<SetStandbyPreferenceUseCase> setStandbyPreferenceUseCaseProvider;

    public StandbyStopReceiver_MembersInjector(Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
            Provider<SetStandbyPreferenceUseCase> setStandbyPreferenceUseCaseProvider) {
        this.playerStopLiveUseCaseProvider = playerStopLiveUseCaseProvider;
        this.setStandbyPreferenceUseCaseProvider = setStandbyPreferenceUseCaseProvider;
    }

    public static MembersInjector<StandbyStopReceiver> create(
            Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider,
            Provider<SetStandbyPreferenceUseCase> setStandbyPreferenceUseCaseProvider) {
        return new StandbyStopReceiver_MembersInjector(playerStopLiveUseCaseProvider, setStandbyPreferenceUseCaseProvider);
    }

    @Override
    public void injectMembers(StandbyStopReceiver instance) {
        // The stop use case is set before the standby preference use case; if the first provider
        // throws, neither field is written.
        injectPlayerStopLiveUseCase(instance, playerStopLiveUseCaseProvider.get());
        injectSetStandbyPreferenceUseCase(instance, setStandbyPreferenceUseCaseProvider.get());
    }

    public static void injectPlayerStopLiveUseCase(StandbyStopReceiver instance,
            PlayerStopLiveUseCase playerStopLiveUseCase) {
        instance.playerStopLiveUseCase = playerStopLiveUseCase;
    }

    /**
     * Like the other setter, this assigns without any check, so passing null clears the field.
     */
    public static void injectSetStandbyPreferenceUseCase(StandbyStopReceiver instance,
            SetStandbyPreferenceUseCase setStandbyPreferenceUseCase) {
        instance.setStandbyPreferenceUseCase = setStandbyPreferenceUseCase;
    }
}
